// Stands in for AndroidX customview's ViewDragHelper (settling is state 2).
package drag;

import android.view.View;
import android.widget.OverScroller;
import app.dispatch.DispatchTask;

public class DragHelper {
    public int dragState;
    public final View parent;
    public final OverScroller scroller;

    public DragHelper(View parent) {
        this.parent = parent;
        scroller = new OverScroller(parent.getContext());
    }

    public boolean continueSettling() {
        if (dragState == 2 && !scroller.computeScrollOffset()) {
            parent.post(new DispatchTask(this, 19));
        }
        return dragState == 2;
    }

    public void setDragState(int state) {
        dragState = state;
    }
}
