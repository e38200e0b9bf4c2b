// Stands in for Mobile Ads overlay callback.
package overlay;

public interface OverlayCallback {
    void zzc();
}
