// Stands in for AndroidX's LiveData: a posted value waits in f (k = none) under lock a; j sets the value.
package androidx.lifecycle;

public class z_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public Object value;

    public void j(Object value) {
        this.value = value;
    }
}
