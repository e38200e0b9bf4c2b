// Stands in for Play Core's service call task: completes the request's task.
package binding;

import com.google.android.gms.tasks.TaskCompletionSource;
import review.ReviewRequest;
import review.ReviewService;

public class ServiceTask implements Runnable {
    public TaskCompletionSource<Object> result;
    public ReviewRequest request;

    public ServiceTask(ReviewService service, TaskCompletionSource<Object> errors, TaskCompletionSource<Object> result, ReviewRequest request) {
        this.result = result;
        this.request = request;
    }

    public void run() {
        result.trySetResult(request);
    }
}
