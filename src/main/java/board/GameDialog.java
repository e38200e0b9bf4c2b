/*
 * A Dialog whose title bar is removed in the constructor, before any content is set.
 */
package board;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class GameDialog extends Dialog {
    public GameDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
