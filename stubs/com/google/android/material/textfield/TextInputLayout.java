// Stands in for Material's TextInputLayout: c is its end part, holding the end icon.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public EndCompoundLayout c;

    public TextInputLayout(Context context) {
        super(context);
        c = new EndCompoundLayout(context);
        addView(c);
    }
}
