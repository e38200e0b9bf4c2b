/*
 * Chooses the back target from two flags: onlineGame true with gameOver false opens screen 91, and
 * every other combination opens the menu with code 29.
 */
package callbacks;

import com.brarelin.evbelix.MainActivity;

// Back: in a running online game the resign confirmation, else the main menu.
public class BackHandler implements Runnable {
    public final MainActivity activity;

    public BackHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.onlineGame && !activity.gameOver) {
            activity.showScreen(91);
        } else {
            activity.showMenu(29);
        }
    }
}
