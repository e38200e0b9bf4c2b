package extras;

import app.listeners.Listener;
import com.brarelin.evbelix.MainActivity;

// () the invite screen's extras, (24) the ad request's, (MainActivity) the handler of the connection stream.
public class Extras implements Listener {
    public int kind;
    public Object owner;

    public Extras() {
    }

    public Extras(int kind) {
        this.kind = kind;
    }

    public Extras(MainActivity activity) {
        owner = activity;
    }

    // Nothing in the app sends on the connection stream.
    public void handleCommand(String msg, boolean partial) {
    }
}
