package com.obratix.android.uo.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A full-screen splash of one colour; after SPLASH_MILLIS it calls onSplashStop.
 */
public abstract class BaseSplashActivity extends Activity {

	private static final long SPLASH_MILLIS = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View view = new View(this);
		view.setBackgroundColor(getBackgroundColor());
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// The delayed call is never cancelled, so onSplashStop runs after 2000 ms even if the
		// activity has already finished.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				onSplashStop();
			}
		}, SPLASH_MILLIS);
	}

	/** The splash's background colour. */
	public abstract int getBackgroundColor();

	/** Called on the main thread when the splash ends. */
	public abstract void onSplashStop();
}
