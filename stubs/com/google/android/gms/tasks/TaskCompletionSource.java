// Stands in for Play services' TaskCompletionSource: the producer side of its task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    public final Task<T> task = new Task<T>() {};

    public void setResult(T result) {
        // A second result is dropped silently here, where Play services throws.
        task.finish(result, null);
    }

    public void setException(Exception e) {
        task.finish(null, e);
    }

    public void trySetResult(T result) {
        task.finish(result, null);
    }
}
