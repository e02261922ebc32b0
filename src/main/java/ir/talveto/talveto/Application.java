/*
 * ActiveAndroid's Application subclass. On start it stores itself in a static field, initializes
 * AnalyticsTrackers with this context and requests the APP tracker once. getTracker later returns
 * that tracker under the instance lock.
 */
package ir.talveto.talveto;

import ir.talveto.talveto.analytics.AnalyticsTrackers;
import ir.talveto.talveto.analytics.TrackerTarget;

public class Application extends com.activeandroid.app.Application {
    private static Application instance;

    public synchronized com.google.android.gms.analytics.Tracker getTracker() {
        return AnalyticsTrackers.getInstance().getTracker(TrackerTarget.APP);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().getTracker(TrackerTarget.APP);
    }
}
