// Stands in for Play Core's review-flow request: the client and the task sources it completes.
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ReviewRequest {
    public ReviewClient client;
    public TaskCompletionSource<Object> errors, result;

    public ReviewRequest(ReviewClient client, TaskCompletionSource<Object> errors, TaskCompletionSource<Object> result) {
        this.client = client;
        this.errors = errors;
        this.result = result;
    }
}
