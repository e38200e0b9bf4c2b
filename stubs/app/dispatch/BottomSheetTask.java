// Stands in for Material's bottom sheet settling tracker.
package app.dispatch;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetTask {
    public boolean posted;
    public Object behavior;
    public int targetState;
    public final View view;

    public BottomSheetTask(BottomSheetBehavior<?> behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void settleToState(int state) {
        targetState = state;
        if (!posted) {
            view.postOnAnimation(new DispatchTask(this, 0));
            posted = true;
        }
    }
}
