// Stands in for AndroidX core's ContentInfoCompat: holder wraps the platform ContentInfo.
package app.contentinfo;

import app.common.Holder;

public class ContentPayload {
    public Holder holder;

    public ContentPayload(Holder holder) {
        this.holder = holder;
    }
}
