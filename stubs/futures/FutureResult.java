// Stands in for Guava's ListenableFuture.
package futures;

import java.util.concurrent.Executor;

public interface FutureResult {
    void addListener(Runnable listener, Executor executor);
}
