// Stands in for FirebaseOptions.
package appcore;

public class AppOptions {
    public final String applicationId;

    public AppOptions(String applicationId) {
        this.applicationId = applicationId;
    }
}
