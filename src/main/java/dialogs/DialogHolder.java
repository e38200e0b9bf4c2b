/*
 * Owns the current GameDialog. Each inflate call creates a new dialog with the inflated layout as
 * its content and replaces the stored reference. dismiss closes only the latest dialog and
 * requires inflate to have run first.
 */
package dialogs;

import android.view.LayoutInflater;
import android.view.View;
import board.GameDialog;
import com.brarelin.evbelix.MainActivity;

public class DialogHolder {
    public final MainActivity activity;
    public GameDialog dialog;

    public DialogHolder(MainActivity activity) {
        this.activity = activity;
    }

    public View inflate(int layoutId) {
        dialog = new GameDialog(activity);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        dialog.setContentView(view);
        return view;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
