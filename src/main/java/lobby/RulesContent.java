/*
 * Pages run from 1 to PAGES. The buttons move one page back or forward and turn clamps the result,
 * so pressing back on page 1 stays on page 1.
 */
package lobby;

import board.GameDialog;
import com.brarelin.evbelix.R;
import dialogs.DialogBinder;
import screens.ScreenController;
import text.EncodedText;

// The rules in pages; their text is not in the code, so a page shows only its number.
public class RulesContent extends DialogBinder {
    public static final int PAGES = 3;
    public int page;

    public RulesContent(ScreenController host, EncodedText encodedText) {
        super(host, encodedText);
    }

    public void bind(GameDialog d, String title, String msg, String a, String b) {
        bindTitle(d, title);
        bindClose(d, R.id.close);
        d.findViewById(R.id.button1).setOnClickListener(v -> turn(d, page - 1));
        d.findViewById(R.id.button2).setOnClickListener(v -> turn(d, page + 1));
        turn(d, page);
    }

    void turn(GameDialog d, int to) {
        // The clamp also lifts the initial page 0 to 1 when bind first calls turn.
        page = Math.max(1, Math.min(PAGES, to));
        setText(d, R.id.text2, page + " / " + PAGES);
    }
}
