/*
 * bind shows label as the title and key in text1, and it lists rows through an EntryAdapter that
 * has no click listener, so the rows are plain TextViews. The copy and opponent buttons are wired
 * only in mode 77, and any other mode hides both.
 */
package matching;

import adapters.EntryAdapter;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import board.GameDialog;
import com.brarelin.evbelix.MainActivity;
import com.brarelin.evbelix.R;
import dialogs.DialogBinder;
import java.util.ArrayList;
import screens.ScreenController;
import text.EncodedText;

// Mode 77: my stats with my id, a copy button and the opponent's stats button; mode 90: the opponent's stats.
public class StatsContent extends DialogBinder {
    public ArrayList rows;
    public int mode;
    public String key, label;

    public StatsContent(ScreenController host, EncodedText strings) {
        super(host, strings);
    }

    public void bind(GameDialog d, String title, String msg, String a, String b) {
        MainActivity activity = ((ScreenController) host).activity;
        bindTitle(d, label);
        setText(d, R.id.text1, key);
        RecyclerView list = d.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(1));
        list.setAdapter(new EntryAdapter(rows, 0));
        bindClose(d, R.id.close);
        View copy = d.findViewById(R.id.button1);
        View opponent = d.findViewById(R.id.button2);
        if (mode != 77) {
            // GONE also removes the buttons' space from the layout, unlike INVISIBLE.
            copy.setVisibility(View.GONE);
            opponent.setVisibility(View.GONE);
            return;
        }
        copy.setOnClickListener(v -> activity.onShareAction(5));
        opponent.setOnClickListener(v -> {
            // Dismissing first means no stats dialog is left under whatever the menu action opens.
            d.dismiss();
            activity.onMenuAction(29, 73);
        });
    }
}
