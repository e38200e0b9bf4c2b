// Stands in for AndroidX ConstraintSet: takes a layout's view params (by id) and applies them to a live layout.
package layout;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

public class LayoutSet {
    public final SparseArray<ViewGroup.LayoutParams> params = new SparseArray<>();
    public int orientation = -1;

    public void load(Context context, int layoutId) {
        View root = LayoutInflater.from(context).inflate(layoutId, null);
        if (root instanceof LinearLayout) {
            orientation = ((LinearLayout) root).getOrientation();
        }
        collect(root);
    }

    void collect(View view) {
        if (view.getId() != View.NO_ID && view.getLayoutParams() != null) {
            params.put(view.getId(), view.getLayoutParams());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                collect(group.getChildAt(k));
            }
        }
    }

    public void applyTo(ConstraintLayout layout) {
        if (orientation >= 0) {
            layout.setOrientation(orientation);
        }
        for (int k = 0; k < params.size(); k++) {
            View view = layout.findViewById(params.keyAt(k));
            if (view != null) {
                // Unlike ConstraintSet, which copies its values into each view's own params, this
                // hands over the inflated view's params object itself, shared by every applyTo
                // call.
                view.setLayoutParams(params.valueAt(k));
            }
        }
    }
}
