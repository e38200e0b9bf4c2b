// Stands in for AndroidX SystemBarStyle: light and dark scrim colours and the dark-mode check.
package androidx.activity;

import functions.Mapper;

public class I_2 {
    public int a, b;
    public Mapper c;

    public I_2(int a, int b, Mapper c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
