// Stand-in for the Baidu game SDK's ActivityAnalytics: per-activity analytics; the stand-in reports
// nothing, so the lifecycle calls do nothing.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {

    public ActivityAnalytics(Activity activity) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
