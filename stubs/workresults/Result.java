// Stands in for WorkManager's Result.
package workresults;

/**
 * Lacks WorkManager's success, failure and retry factory methods.
 */
public abstract class Result {
}
