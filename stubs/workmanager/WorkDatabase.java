// Stands in for WorkManager's WorkDatabase.
package workmanager;

public class WorkDatabase {
    final WorkSpecDao dao = new WorkSpecDao();

    /**
     * Returns one in-memory DAO, unlike WorkManager's Room-backed abstract database.
     */
    public WorkSpecDao workSpecDao() {
        return dao;
    }
}
