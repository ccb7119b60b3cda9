// Stand-in for the Baidu game SDK's ActivityAdPage: the per-activity ad page; the stand-in shows no
// ads, so the lifecycle calls do nothing.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {

    public interface Listener {
        void onClose();
    }

    public ActivityAdPage(Activity activity, Listener listener) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
