/*
 * Maps a screen code to a layout resource id. Codes 18, 13, 15 and 24 share the message layout,
 * and any unknown code returns 0, which is no valid resource id.
 */
package ids;

import com.brarelin.evbelix.R;

public class ResIds {
    public static int of(int code) {
        switch (code) {
            case 65: return R.layout.main;
            case 44: return R.layout.main_wide;
            case 75: return R.layout.menu;
            case 18: case 13: case 15: case 24: return R.layout.message;
            case 82: return R.layout.list;
            case 32: return R.layout.history;
            case 64: return R.layout.stats;
            case 68: return R.layout.waiting;
            case 53: return R.layout.rules;
            default: return 0;
        }
    }
}
