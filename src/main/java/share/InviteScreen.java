/*
 * A ScreenController that starts on the invite layout; a later prepare call replaces layoutId with
 * its own argument.
 */
package share;

import com.brarelin.evbelix.MainActivity;
import com.brarelin.evbelix.R;
import screens.ScreenController;

public class InviteScreen extends ScreenController {
    public InviteScreen(MainActivity activity, MainActivity context) {
        super(activity, context);
        layoutId = R.layout.invite;
    }
}
