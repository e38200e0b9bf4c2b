// Stands in for AndroidX SystemBarStyle: light and dark scrim colours.
package androidx.activity;

import functions.Mapper;

public class I_2 {
    public int a, b;

    public I_2(int a, int b, Mapper c) {
        this.a = a;
        this.b = b;
    }
}
