// Stands in for AndroidX SystemBarStyle's dark-mode check: is night mode on for these Resources.
package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import functions.Mapper;

public class DarkModeCheck {
    public static final Mapper INSTANCE = r -> (((Resources) r).getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
}
