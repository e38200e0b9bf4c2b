// Stands in for AndroidX ConstraintLayout: a LinearLayout whose children's params a LayoutSet can swap.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import layout.LayoutSet;

public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Called only with null: no set to apply.
    public void setConstraintSet(LayoutSet set) {
    }
}
