/*
 * One shared BSGameInfo holds the settings: loadFromManifest fills it from the application's
 * meta-data, and the rest of the SDK reads its public fields through getInstance. The fields stay
 * null until a load has found meta-data.
 */
package com.obratix.android.uo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.obratix.android.uo.utils.LogUtils;
import com.obratix.android.uo.utils.Orientation;

/**
 * The game's settings, read from the application's meta-data.
 */
public class BSGameInfo {

	/**
	 * Created on the first getInstance and then kept for the life of the process.
	 */
	private static BSGameInfo instance;

	public String appId;
	public String cpId;
	public String channelId;
	public String LJChannelLabel;
	public String channelAppId;
	public String channelAppKey;
	private Orientation orientation = Orientation.UNSPECIFIED;
	public boolean debug;

	private BSGameInfo() {
	}

	/**
	 * synchronized so two threads making the first call at once still share one instance.
	 */
	public synchronized static BSGameInfo getInstance() {
		if (instance == null) {
			instance = new BSGameInfo();
		}
		return instance;
	}

	public boolean isLandScape() {
		return orientation == Orientation.LANDSCAPE;
	}

	/**
	 * Fills the shared instance from the manifest's meta-data. aapt stores numeric values as
	 * Integer, so every value is read as an Object and turned into text; a missing key stays null.
	 */
	public static void loadFromManifest(Context context) {
		Bundle meta;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			meta = info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// On either early return the instance is left untouched, so values from an earlier
			// load remain.
			LogUtils.printExceptionStackTrace(e);
			return;
		}
		if (meta == null) {
			return;
		}
		BSGameInfo gameInfo = getInstance();
		gameInfo.appId = metaString(meta, Constants.META_KEY_APPID);
		gameInfo.cpId = metaString(meta, Constants.META_KEY_CPID);
		gameInfo.channelId = metaString(meta, Constants.META_KEY_CHANNELID);
		gameInfo.channelAppId = metaString(meta, Constants.META_KEY_CHANNEL_APPID);
		gameInfo.channelAppKey = metaString(meta, Constants.META_KEY_CHANNEL_APPKEY);
		String orientation = metaString(meta, Constants.META_KEY_ORIENTATION);
		// The match is exact and case-sensitive: "landscape" gives LANDSCAPE, while "Landscape" or
		// a missing key gives UNSPECIFIED, and isLandScape is then false.
		if ("landscape".equals(orientation)) {
			gameInfo.orientation = Orientation.LANDSCAPE;
		} else if ("portrait".equals(orientation)) {
			gameInfo.orientation = Orientation.PORTRAIT;
		} else {
			gameInfo.orientation = Orientation.UNSPECIFIED;
		}
	}

	private static String metaString(Bundle meta, String key) {
		Object value = meta.get(key);
		// A non-text value becomes its string form, e.g. an Integer 12 becomes "12".
		return value == null ? null : String.valueOf(value);
	}
}
