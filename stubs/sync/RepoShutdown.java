// Stands in for the realtime DB client's repo shutdown task.
package sync;

public class RepoShutdown {
    public final SyncRepo repo;

    public RepoShutdown(SyncRepo repo) {
        this.repo = repo;
    }
}
