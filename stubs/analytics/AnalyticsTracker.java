package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the analytics SDK, which is not rebuilt here: it records each logged event's name
 * and parameters in memory, in order, and sends nothing.
 */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public final Recorder recorder = new Recorder();

    public static AnalyticsTracker analytics() {
        return INSTANCE;
    }

    public static final class Recorder {
        public final List<String> events = Collections.synchronizedList(new ArrayList<>());
        public final List<Bundle> params = Collections.synchronizedList(new ArrayList<>());

        /** Logs the event; origin and the last flag are taken as the SDK takes them, and unused. */
        public void logEvent(String origin, String name, Bundle bundle, boolean flag) {
            events.add(name);
            params.add(bundle);
        }
    }
}
