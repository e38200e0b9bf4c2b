package share;

import com.brarelin.evbelix.MainActivity;
import ids.ResIds;
import screens.ScreenController;

// The invite screen (code 30): shows its content like ScreenController.
public class InviteScreen extends ScreenController {
    public InviteScreen(MainActivity activity, MainActivity context) {
        super(activity, context);
        layoutId = ResIds.of(30);
    }
}
