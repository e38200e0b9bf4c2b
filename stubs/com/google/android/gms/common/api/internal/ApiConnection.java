// Stands in for Play services' API connection holder: its client; runQueuedCalls() runs the calls queued until connected.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;
import java.util.ArrayDeque;

public class ApiConnection {
    public Api.Client client;
    public ArrayDeque<Runnable> queuedCalls = new ArrayDeque<>();

    public void runQueuedCalls() {
        while (!queuedCalls.isEmpty()) queuedCalls.poll().run();
    }
}
