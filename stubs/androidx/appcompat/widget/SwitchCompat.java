// Stands in for AppCompat SwitchCompat: a Switch whose labels are set again once emoji data is ready.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchCompat extends Switch {
    public SwitchCompat(Context c) {
        super(c);
    }

    public SwitchCompat(Context c, AttributeSet a) {
        super(c, a);
    }

    public void onEmojiCompatInitializedForSwitchText() {
        setTextOn(getTextOn());
        setTextOff(getTextOff());
    }
}
