/*
 * Builds and shows game dialogs: prepare picks the content binder and layout, and show inflates
 * that layout, binds the four texts and keeps the shown holder in dialog. prepare must run before
 * show, because show reads layoutId and content. Screen 95 gets a ScoreListLoader; every other
 * screen id goes to the inner Screen binder, whose buttons close the dialog and then act on the
 * activity.
 */
package screens;

import android.view.View;
import android.widget.TextView;
import app.evbelix.ui.ScoreListLoader;
import board.GameDialog;
import com.brarelin.evbelix.MainActivity;
import com.brarelin.evbelix.R;
import dialogs.DialogBinder;
import dialogs.DialogHolder;
import host.DialogHost;
import text.EncodedText;

public class ScreenController implements DialogHost {
    public MainActivity activity;
    public int layoutId;
    public DialogBinder content;
    public DialogHolder dialog;

    public ScreenController(MainActivity activity, MainActivity context) {
        this.activity = activity;
    }

    public void prepare(EncodedText s, int screen, int layoutId) {
        this.layoutId = layoutId;
        content = screen == 95 ? new ScoreListLoader(this, s) : new Screen(this, s, screen);
    }

    public void show(MainActivity a, String title, String msg, String s1, String s2) {
        DialogHolder holder = new DialogHolder(a);
        holder.inflate(layoutId);
        content.bind(holder.dialog, title, msg, s1, s2);
        holder.dialog.show();
        dialog = holder;
    }

    // Intro (74), results (9, 43), rate (27), confirm (84), opponent left (10): four texts and the screen's buttons.
    public static class Screen extends DialogBinder {
        public final int screen;

        public Screen(DialogHost host, EncodedText s, int screen) {
            super(host, s);
            this.screen = screen;
        }

        public void bind(GameDialog d, String title, String msg, String a, String b) {
            bindTexts(d, title, msg, a, b);
            // Only screens 27, 84 and 43 give button1 a label, and a 0 label hides the button, so
            // 74, 9 and 10 show no buttons and only 27 shows button2.
            button(d, R.id.button1, screen == 27 ? R.string.rate : screen == 84 ? R.string.leave
                : screen == 43 ? R.string.again : 0, 41);
            button(d, R.id.button2, screen == 27 ? R.string.review : 0, 27);
        }

        void button(GameDialog d, int viewId, int label, int item) {
            TextView button = d.findViewById(viewId);
            // A layout without this button is skipped rather than failing.
            if (button == null) {
                return;
            }
            if (label == 0) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(label);
            MainActivity a = ((ScreenController) host).activity;
            button.setOnClickListener(v -> {
                // The dialog closes before the action runs. Example: on screen 27, button1 calls
                // onMenuAction(29, 41) and button2 calls onMenuAction(29, 27); screen 43's button1
                // calls onMenuAction(85, 58).
                d.dismiss();
                if (screen == 27) {
                    a.onMenuAction(29, item);
                } else if (screen == 84) {
                    a.onlineSwitch.setChecked(false);
                } else {
                    a.onMenuAction(85, 58);
                }
            });
        }
    }
}
