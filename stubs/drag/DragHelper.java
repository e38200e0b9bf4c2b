// Stands in for AndroidX customview's ViewDragHelper (settling is state 2; nothing moves, so settling ends at once).
package drag;

import android.view.View;
import app.dispatch.DispatchTask;

public class DragHelper {
    public int dragState;
    public final View parent;

    public DragHelper(View parent) {
        this.parent = parent;
    }

    public boolean continueSettling() {
        // No scroller is advanced here, unlike ViewDragHelper: in settling state this always posts
        // a DispatchTask and reports true.
        if (dragState == 2) {
            parent.post(new DispatchTask(this, 19));
        }
        return dragState == 2;
    }

    public void setDragState(int state) {
        dragState = state;
    }
}
