// Stands in for WorkManager's Result.Failure.
package workresults;

/**
 * Carries no output Data, unlike WorkManager's Result.Failure.
 */
public class Failure extends Result {
}
