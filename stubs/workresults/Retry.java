// Stands in for WorkManager's Result.Retry.
package workresults;

public class Retry extends Result {
}
