// Stands in for AppCompat's MenuBuilder, on the platform's own menu.
package app.menu;

import android.content.Context;

public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }
}
