// Stands in for the realtime DB client's auth token listener (tokens never change here).
package engine;

import app.repo.TokenChangeListener;
import sync.SyncRepo;

public class ResultListHolder implements TokenChangeListener {
    public ResultListHolder(SyncRepo repo) {
    }

    @Override
    public void onAppCheckTokenChanged(String token) {
    }
}
