// Stands in for Material's EndCompoundLayout: the end part of a TextInputLayout; u is the end icon.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class EndCompoundLayout extends LinearLayout {
    public View u;

    public EndCompoundLayout(Context context) {
        super(context);
        u = new ImageButton(context);
        addView(u);
    }
}
