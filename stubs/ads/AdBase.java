// Stands in for the Google Mobile Ads BaseAdView lifecycle.
package ads;

public interface AdBase {
    void destroy();

    void pause();

    void resume();
}
