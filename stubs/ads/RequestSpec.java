// Stands in for the Google Mobile Ads AdRequest.
package ads;

public class RequestSpec {
    public Object extras;

    public RequestSpec(Object extras) {
        this.extras = extras;
    }
}
