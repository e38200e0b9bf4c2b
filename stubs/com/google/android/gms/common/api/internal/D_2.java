// Stands in for Play services' API connection holder: client b; e() runs the calls queued until connected.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.g_2;
import java.util.ArrayDeque;

public class D_2 {
    public g_2 b;
    public ArrayDeque<Runnable> a = new ArrayDeque<>();

    public void e() {
        while (!a.isEmpty()) a.poll().run();
    }
}
