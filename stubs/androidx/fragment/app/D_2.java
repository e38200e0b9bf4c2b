// Stands in for AndroidX fragment's LaunchedFragmentInfo: the fragment's id a and request code b.
package androidx.fragment.app;

public class D_2 {
    public String a;
    public int b;

    public D_2(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
