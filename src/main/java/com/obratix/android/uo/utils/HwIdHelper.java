/*
 * Builds a hardware identifier from four sources joined with '|': a Wi-Fi MAC, a Bluetooth address
 * read from a system property, an eMMC id and a USB id. The Wi-Fi, eMMC and USB results are cached
 * in static fields by synchronized getters, so later calls reuse the first value found. When the
 * joined text has at least four characters, its bytes are chained with XOR and then
 * Base64-encoded.
 */
package com.obratix.android.uo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

@SuppressLint("DefaultLocale")
public class HwIdHelper
{
	private static String sWifiMac = null;
	private static String sMmcId = null;
	private static String sUsbId = null;

	/**
	 * Tries a system property first and falls back to WifiManager. Any exception returns whatever
	 * has been cached so far.
	 */
	private synchronized static String getWifiMacAddr(Context ctx)
	{
		try {
			if (sWifiMac != null) {
				return sWifiMac;
			}

			sWifiMac = MiscHelper.getprop("wlan.lge.wifimac");
			if (sWifiMac.length() > 0) {
				return sWifiMac;
			}

			if (ctx == null) {
				return sWifiMac;
			}

			WifiManager wifiMan = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			if (wifiMan == null) {
				return sWifiMac;
			}

			WifiInfo wifiInfo = wifiMan.getConnectionInfo();
			if (wifiInfo == null) {
				return sWifiMac;
			}

			sWifiMac = wifiInfo.getMacAddress();

			return sWifiMac;
		} catch (Exception e) {
			return sWifiMac;
		}
	}

	private synchronized static String getMmcId()
	{
		if (sMmcId != null) {
			return sMmcId;
		}

		sMmcId = MmcId.getMyMmcId();

		return sMmcId;
	}

	private synchronized static String getUsbId()
	{
		if (sUsbId != null) {
			return sUsbId;
		}

		sUsbId = UsbId.getMyUsbId();

		return sUsbId;
	}

	// 长度为12且所有字符相同则为无效Mac
	private static boolean isValidMac(String mac)
	{
		if (mac == null || mac.length() != 12) {
			return false;
		}

		char ch = mac.charAt(0);

		// Returns true as soon as any character differs from the first; for example,
		// "aaaaaaaaaaab" is accepted.
		for (int i = 1; i < mac.length(); i++)
		{
			if (ch != mac.charAt(i)) {
				return true;
			}
		}

		return false;
	}

	public static String getHwId(Context ctx)
	{
		StringBuffer id = new StringBuffer();
		String wifiMac = getWifiMacAddr(ctx);
		// A MAC that fails isValidMac is left out, but the separator is still appended, so each
		// source keeps its position.
		if (wifiMac != null) {
			wifiMac = wifiMac.replaceAll("", "").toLowerCase();
			if (isValidMac(wifiMac)) {
				id.append(wifiMac);
			}
		}
		id.append('|');
		String btMac = MiscHelper.getprop("persist.service.bdroid.bdaddr");
		if (btMac.length() > 0) {
			btMac = btMac.replaceAll("", "").toLowerCase();
			if (isValidMac(btMac)) {
				id.append(btMac);
			}
		}
		id.append('|');
		String mmcId = getMmcId();
		if (mmcId != null) {
			id.append(mmcId.toLowerCase());
		}
		id.append('|');
		String usbId = getUsbId();
		if (usbId != null) {
			id.append(usbId.toLowerCase());
		}
		// The three separators alone make "|||", which has length 3, so this check passes only
		// when at least one source added text; otherwise "|||" is returned as it is.
		if (id.length() >= 4)
		{
			byte[] data = id.toString().getBytes();
			// The first byte is XORed with the low byte of the total length, and each later byte
			// is XORed with the already changed byte before it. For example, with 8 bytes the
			// first byte becomes data[0] ^ 8.
			byte val = (byte) (data[0] ^ (byte) (data.length & 0xff));
			data[0] = val;
			for (int i = 1; i < data.length; i++)
			{
				val = (byte) ((data[i - 1] ^ data[i]) & 0xff);
				data[i] = val;
			}
			try
			{
				// Flag 0 is Base64.DEFAULT, which wraps long output and ends it with a newline.
				return new String(android.util.Base64.encode(data, 0));
			}
			catch (Exception e) {}
		}
		return id.toString();
	}
}
