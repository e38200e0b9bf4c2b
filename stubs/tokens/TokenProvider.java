// Stands in for the realtime DB client's token provider (no tokens, so listeners are never told).
package tokens;

import app.repo.TokenChangeListener;
import executors.ScheduledRunner;

public class TokenProvider {
    public void addListener(ScheduledRunner runner, TokenChangeListener listener) {
    }
}
