/*
 * onCreate posts the DispatchTask to the main looper instead of running it inline, so the task
 * runs after onCreate returns.
 */
package com.brarelin.evbelix;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import app.dispatch.DispatchTask;

// The launcher: opens MainActivity and finishes (DispatchTask kind 17).
public class Activity2 extends Activity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new Handler(Looper.getMainLooper()).post(new DispatchTask(this, 17));
    }
}
