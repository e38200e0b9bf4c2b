// Stands in for Play Core's service call task: hands the request to the service, which completes it.
package binding;

import com.google.android.gms.tasks.TaskCompletionSource;
import review.ReviewRequest;
import review.ReviewService;

public class ServiceTask implements Runnable {
    public ReviewService service;
    public TaskCompletionSource<Object> errors, result;
    public ReviewRequest request;

    public ServiceTask(ReviewService service, TaskCompletionSource<Object> errors, TaskCompletionSource<Object> result, ReviewRequest request) {
        this.service = service;
        this.errors = errors;
        this.result = result;
        this.request = request;
    }

    public void run() {
        result.trySetResult(request);
    }
}
