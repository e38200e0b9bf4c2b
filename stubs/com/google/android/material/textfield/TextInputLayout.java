// Stands in for Material's TextInputLayout: endLayout is its end part, holding the end icon.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public EndCompoundLayout endLayout;

    public TextInputLayout(Context context) {
        super(context);
        endLayout = new EndCompoundLayout(context);
        addView(endLayout);
    }
}
