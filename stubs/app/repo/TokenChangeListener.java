// Stands in for the realtime DB client's token change listener.
package app.repo;

public interface TokenChangeListener {
    void onAppCheckTokenChanged(String token);
}
