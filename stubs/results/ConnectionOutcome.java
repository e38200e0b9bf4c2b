// Stands in for Play services' ConnectionResult: a status code.
package results;

public class ConnectionOutcome {
    public int code;

    public ConnectionOutcome(int code) {
        this.code = code;
    }
}
