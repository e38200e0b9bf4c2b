// Stands in for the realtime DB client's connection token provider.
package tokens;

import executors.ScheduledRunner;

public class TokenProviderAdapter {
    public TokenProviderAdapter(int kind, TokenProvider provider, ScheduledRunner runner) {
    }
}
