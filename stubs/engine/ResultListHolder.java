// Stands in for the realtime DB client's auth token listener.
package engine;

import app.repo.TokenChangeListener;
import sync.SyncRepo;

public class ResultListHolder implements TokenChangeListener {
    public final SyncRepo repo;

    public ResultListHolder(SyncRepo repo) {
        this.repo = repo;
    }

    @Override
    public void onAppCheckTokenChanged(String token) {
        repo.connection.authToken = token;
    }
}
