// Stands in for the realtime DB client's server listen provider.
package listeners;

import sync.SyncRepo;

public class ServerListener {
    public ServerListener(SyncRepo repo) {
    }
}
