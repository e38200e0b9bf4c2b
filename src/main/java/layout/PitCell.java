/*
 * Holds one pit's rectangle, allocated once when the cell is created.
 */
package layout;

import android.graphics.Rect;

public class PitCell {
    public Rect bounds = new Rect();
}
