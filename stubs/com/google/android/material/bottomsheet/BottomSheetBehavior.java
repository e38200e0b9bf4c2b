// Stands in for Material's BottomSheetBehavior: M drag helper, L state.
package com.google.android.material.bottomsheet;

import android.view.View;
import drag.DragHelper;

public class BottomSheetBehavior<V extends View> {
    public DragHelper M;
    public int L = 4;

    public void C(int state) {
        L = state;
    }
}
