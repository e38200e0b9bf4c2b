// Stands in for the Google Mobile Ads AdRequest.
package ads;

public class RequestSpec {
    public RequestSpec(Object extras) {
    }
}
