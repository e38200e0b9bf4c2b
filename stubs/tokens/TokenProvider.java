// Stands in for the realtime DB client's token provider.
package tokens;

import app.repo.TokenChangeListener;
import executors.ScheduledRunner;
import java.util.LinkedHashMap;

public class TokenProvider {
    public final LinkedHashMap<TokenChangeListener, ScheduledRunner> listeners = new LinkedHashMap<>();

    public void addListener(ScheduledRunner runner, TokenChangeListener listener) {
        listeners.put(listener, runner);
    }
}
