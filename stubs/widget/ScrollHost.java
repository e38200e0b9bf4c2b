// Stands in for AppCompat's DropDownListView.
package widget;

import android.content.Context;
import android.widget.ListView;

public class ScrollHost extends ListView {
    public Runnable hoverRunnable;

    public ScrollHost(Context context) {
        super(context);
    }

    /**
     * This stub always passes the call to ListView, whereas AppCompat's DropDownListView returns
     * early while a hover runnable is pending and otherwise also updates its selector.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
