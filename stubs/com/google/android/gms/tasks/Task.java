// Stands in for Play services' Task: completes once, then calls each listener (at once if already complete).
package com.google.android.gms.tasks;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Task<T> {
    boolean complete;
    T result;
    Exception exception;
    final ArrayList<OnCompleteListener> listeners = new ArrayList<>();

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    // Returns null when the task is unfinished or failed, where Play services throws.
    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<? super T> listener) {
        if (complete) ((OnCompleteListener) listener).onComplete(this);
        else listeners.add(listener);
        return this;
    }

    void finish(T value, Exception e) {
        if (complete) return;
        complete = true;
        result = value;
        exception = e;
        for (OnCompleteListener l : listeners) l.onComplete(this);
        listeners.clear();
    }
}
