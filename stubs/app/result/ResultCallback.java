// Stands in for AndroidX activity's ActivityResultCallback.
package app.result;

public interface ResultCallback {
    void deliverResult(Object result);
}
