// Stands in for the realtime database's query runner; the in-memory store answers lookups itself (DbRef.runQuery).
package queries;

public class QueryRunner {
}
