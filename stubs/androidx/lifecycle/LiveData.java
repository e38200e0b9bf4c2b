// Stands in for AndroidX's LiveData: a posted value waits in pendingData (NOT_SET = none) under dataLock; setValue sets it.
package androidx.lifecycle;

public class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public Object value;

    public void setValue(Object value) {
        // Only stores the value, whereas AndroidX also checks for the main thread and notifies
        // active observers.
        this.value = value;
    }
}
