/*
 * Reads the device's USB serial once and caches it. The lock makes concurrent first calls read the
 * file only once.
 */
package com.obratix.android.uo.utils;

import java.io.File;

/** USB serial number */
public class UsbId
{
	static String sId = null;

	public static String getMyUsbId()
	{
		synchronized (UsbId.class)
		{
			if (sId != null) {
				return sId;
			}

			File serial = new File("/sys/class/android_usb/android0/iSerial");
			if (!serial.exists()) {
				// A missing file is cached as "", so later calls return it without checking the
				// file again.
				sId = "";
				return sId;
			}

			sId = MiscHelper.fileGetLine(serial);
			return sId;
		}
	}
}
