// Stands in for Material's EndCompoundLayout: the end part of a TextInputLayout, holding the end icon.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class EndCompoundLayout extends LinearLayout {
    public View endIconView;

    public EndCompoundLayout(Context context) {
        super(context);
        endIconView = new ImageButton(context);
        addView(endIconView);
    }
}
