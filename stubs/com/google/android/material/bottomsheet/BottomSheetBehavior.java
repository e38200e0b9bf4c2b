// Stands in for Material's BottomSheetBehavior: its drag helper and state.
package com.google.android.material.bottomsheet;

import android.view.View;
import drag.DragHelper;

public class BottomSheetBehavior<V extends View> {
    public DragHelper viewDragHelper;
    public int state = 4;

    public void setStateInternal(int state) {
        this.state = state;
    }
}
