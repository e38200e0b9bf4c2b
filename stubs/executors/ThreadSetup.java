// Stands in for the realtime DB client's event thread initializer.
package executors;

public class ThreadSetup {
}
