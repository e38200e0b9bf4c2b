package menus;

import android.view.View;
import com.brarelin.evbelix.MainActivity;

public class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MenuClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onClick(View v) {
        activity.showMenu(29);
    }
}
