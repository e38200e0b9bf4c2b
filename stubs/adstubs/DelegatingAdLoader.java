// Stands in for Mobile Ads loader stub that delegates to a failing loader.
package adstubs;

public class DelegatingAdLoader {
    public final FailingAdLoader delegate;

    public DelegatingAdLoader(FailingAdLoader delegate) {
        this.delegate = delegate;
    }
}
