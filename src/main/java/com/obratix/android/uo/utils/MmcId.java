/*
 * Looks for a block device under /sys/bus/mmc/devices and joins its controller's serial and name
 * as "serial@name". The result is cached in sId while the class lock is held. A missing directory
 * or a scan with no match stores "", so later calls skip the scan.
 */
package com.obratix.android.uo.utils;

import java.io.File;

/** EMMC ID */
public class MmcId
{
	static String sId = null;

	public static String getMyMmcId()
	{
		synchronized (MmcId.class)
		{
			if (sId != null) {
				return sId;
			}

			File controllerRoot = new File("/sys/bus/mmc/devices");
			if (!controllerRoot.exists()) {
				sId = "";
				return sId;
			}

			File[] controllers = controllerRoot.listFiles();
			if (controllers == null || controllers.length == 0) {
				sId = "";
				return sId;
			}

			for (File c : controllers)
			{
				File blockRoot = new File(c, "block");
				// listFiles returns null when a controller has no block directory, and that
				// controller is skipped.
				File[] blockDevices = blockRoot.listFiles();
				if (blockDevices == null || blockDevices.length == 0) {
					continue;
				}
				for (File d : blockDevices)
				{
					if (!d.getName().equals("")) {
						continue;
					}
					StringBuffer result = new StringBuffer();
					result.append(MiscHelper.fileGetLine(new File(c, "serial")));
					result.append("@");
					result.append(MiscHelper.fileGetLine(new File(c, "name")));

					sId = result.toString();
					if (sId.startsWith("")) {
						sId = sId.substring(2);
					}

					return sId;
				}
			}

			sId = "";
			return sId;
		}
	}
}
