/*
 * Each method takes the Activity it concerns, so one SDK object can follow whatever activity the
 * game forwards. AbsGameSdk gives all nine an empty body, so a channel overrides only the calls it
 * needs.
 */
package com.obratix.android.uo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity lifecycle calls that the game forwards to the SDK.
 */
public interface ActivityLifecycleCallback {

	public void onCreate(Activity activity, Bundle savedInstanceState);

	public void onStart(Activity activity);

	public void onResume(Activity activity);

	public void onPause(Activity activity);

	public void onStop(Activity activity);

	public void onSaveInstanceState(Activity activity, Bundle outState);

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public void onDestroy(Activity activity);

	public void onNewIntent(Activity activity, Intent intent);
}
