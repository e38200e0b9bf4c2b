// Stands in for AndroidX SystemBarStyle: light and dark scrim colours.
package androidx.activity;

import functions.Mapper;

public class SystemBarStyle {
    public int lightScrim, darkScrim;

    /**
     * detectDarkMode is ignored here, whereas in AndroidX it decides which scrim applies.
     */
    public SystemBarStyle(int lightScrim, int darkScrim, Mapper detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }
}
