// Stand-in for the Unity engine's UnityPlayer: keeps the current activity and logs each message
// sent to a Unity game object (tag "Unity", text "object.method: text").
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String text) {
        // Only logged, unlike Unity, which calls the method on that game object.
        Log.i("Unity", object + "." + method + ": " + text);
    }
}
