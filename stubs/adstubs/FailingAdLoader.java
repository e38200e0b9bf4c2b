// Stands in for Mobile Ads loader without Play services (loads fail).
package adstubs;

public class FailingAdLoader {
    public AdCallback listener;

    public FailingAdLoader(AdCallback listener) {
        this.listener = listener;
    }
}
