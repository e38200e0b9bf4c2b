// Stands in for AppCompat's delegate as menu host: its window, and closing a menu.
package app.host;

import android.view.Window;
import app.menu.MenuBuilder;

public class MenuHost {
    public Window window;

    public void closeMenu(MenuBuilder menu) {
        menu.close();
    }
}
