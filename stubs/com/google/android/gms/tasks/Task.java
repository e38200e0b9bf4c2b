// Stands in for Play services' Task: completes once, then calls each listener (at once if already complete).
package com.google.android.gms.tasks;

import java.util.ArrayList;

public abstract class Task<T> {
    boolean complete;
    T result;
    Exception exception;
    final ArrayList<OnCompleteListener<? super T>> listeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<? super T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        call(listener);
        return this;
    }

    boolean finish(T value, Exception e) {
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = e;
        }
        for (OnCompleteListener<? super T> l : listeners) call(l);
        listeners.clear();
        return true;
    }

    @SuppressWarnings("unchecked")
    void call(OnCompleteListener<? super T> listener) {
        ((OnCompleteListener<T>) listener).onComplete(this);
    }
}
