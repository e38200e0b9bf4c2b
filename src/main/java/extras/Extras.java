/*
 * Every constructor and handleCommand are empty, so lines handed to this class change nothing.
 */
package extras;

import app.listeners.Listener;
import com.brarelin.evbelix.MainActivity;

// () the invite screen's extras, (24) the ad request's, (MainActivity) the connection stream's handler: nothing sends there.
public class Extras implements Listener {
    public Extras() {
    }

    public Extras(int kind) {
    }

    public Extras(MainActivity activity) {
    }

    public void handleCommand(String msg, boolean partial) {
    }
}
