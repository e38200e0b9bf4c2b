/*
 * Every click, on whatever view, opens the menu with code 29, the same target BackHandler picks
 * outside a running online game.
 */
package menus;

import android.view.View;
import com.brarelin.evbelix.MainActivity;

public class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity, int kind) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showMenu(29);
    }
}
