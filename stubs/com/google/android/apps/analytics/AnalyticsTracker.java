// Stand-in for the analytics service's tracker (the service is not rebuilt here): track queues a hit,
// dispatch writes the queued hits to the log under the tag AnalyticsTracker.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private final List<String> queue = new ArrayList<>();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void startSession(final Context context) {
    }

    public void track(final String category, final String action, final String label) {
        queue.add(category + " / " + action + " / " + label);
    }

    public void dispatch() {
        for (String hit : queue) {
            Log.i("AnalyticsTracker", hit);
        }
        queue.clear();
    }

    public void stopSession() {
        dispatch();
    }
}
