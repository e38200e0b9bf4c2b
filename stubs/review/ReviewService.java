// Stands in for the Play Store's review service connection.
package review;

import android.os.Handler;

public interface ReviewService {
    Handler handler();
}
