// Stands in for the realtime DB client's get-token callback.
package app.callback;

public interface TaskCallback {
    void CallResult(String result);

    void fail(String error);
}
