// Stands in for Firebase Analytics: events are kept in a list, not sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import java.util.ArrayList;

public class FirebaseAnalytics {
    static FirebaseAnalytics instance;
    public final EventLog a = new EventLog();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static class EventLog {
        public final ArrayList<Pair<String, Bundle>> events = new ArrayList<>();

        public synchronized void zzy(String name, Bundle params) {
            events.add(new Pair<>(name, params));
        }
    }
}
