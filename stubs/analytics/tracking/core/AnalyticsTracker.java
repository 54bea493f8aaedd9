// Stand-in for the analytics SDK: logs its settings and sends nothing anywhere.
package analytics.tracking.core;

import android.app.Application;
import android.util.Log;

public final class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private String serverUrl;

    public static void init(Application application, boolean flag, String serverUrl) {
        instance = new AnalyticsTracker();
        instance.serverUrl = serverUrl;
        Log.i("AnalyticsTracker", "init " + flag + " " + serverUrl);
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        Log.i("AnalyticsTracker", "enabled " + enabled + " " + serverUrl);
    }
}
