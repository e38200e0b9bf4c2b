// Stands in for Firebase sign-in: each sign-in completes on the main looper with a fresh user id (getUid).
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.UUID;

public class FirebaseAuth {
    static final FirebaseAuth auth = new FirebaseAuth();
    String uid;

    public static FirebaseAuth getInstance() {
        return auth;
    }

    public String getUid() {
        return uid;
    }

    public Task<Object> signInAnonymously() {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            uid = UUID.randomUUID().toString();
            source.setResult(uid);
        });
        return source.task;
    }
}
