/*
 * Receives each line that a Watcher delivers; Watcher always passes false for partial.
 */
package app.listeners;

// Takes the lines of a stream (listeners.Watcher).
public interface Listener {
    void handleCommand(String msg, boolean partial);
}
