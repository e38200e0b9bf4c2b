// Stands in for the ads SDK's loaded ad.
package app.ads;

public class AdPayload {
}
