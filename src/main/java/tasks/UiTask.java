/*
 * A Runnable that shows the activity's dialog, using the given text as the title and the message's
 * three strings.
 */
package tasks;

import com.brarelin.evbelix.MainActivity;
import messages.UiMessage;

public class UiTask implements Runnable {
    public final MainActivity activity;
    public final UiMessage message;
    public final String text;

    public UiTask(MainActivity activity, UiMessage message, String text, int kind) {
        this.activity = activity;
        this.message = message;
        this.text = text;
    }

    public void run() {
        // A null text becomes an empty title.
        activity.dialogs.show(activity, text == null ? "" : text, message.message, message.hint, message.note);
    }
}
