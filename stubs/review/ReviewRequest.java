// Stands in for Play Core's review-flow request.
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ReviewRequest {
    public ReviewRequest(ReviewClient client, TaskCompletionSource<Object> errors, TaskCompletionSource<Object> result) {
    }
}
