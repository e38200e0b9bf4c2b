// Stands in for the Play in-app review client: no store here, so it has no service.
package review;

import android.content.Context;
import logging.PlayLogger;

public class ReviewClient {
    public static PlayLogger logger = new PlayLogger("review");
    public String packageName;
    public ReviewService service;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
    }
}
