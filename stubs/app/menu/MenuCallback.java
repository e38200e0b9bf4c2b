// Stands in for AppCompat's menu presenter callback.
package app.menu;

public interface MenuCallback {
    void onMenuClosed(MenuBuilder menu, boolean allMenusClosing);

    boolean dispatchMenuOpened(MenuBuilder menu);
}
