// Stands in for a Play services string concatenation helper.
package com.google.android.gms.internal.ads;

public class c_2 {
    public static String k(String a, String b) {
        return a + b;
    }
}
