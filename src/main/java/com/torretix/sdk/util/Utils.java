package com.torretix.sdk.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class Utils {
	/**
	 * The first non-loopback address of the device's network interfaces: IPv4 when useIPv4,
	 * else IPv6 without the zone suffix; "" if there is none.
	 */
	public static String getIPAddress(boolean useIPv4) {
		try {
			// Collections.list throws on a null list; the catch turns any error into "".
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
					// Loopback addresses are skipped for both IPv4 and IPv6.
					if (addr.isLoopbackAddress()) {
						continue;
					}
					boolean isIPv4 = addr instanceof Inet4Address;
					String sAddr = addr.getHostAddress();
					if (useIPv4 && isIPv4) {
						return sAddr;
					}
					if (!useIPv4 && !isIPv4) {
						// "fe80::1%wlan0" becomes "fe80::1".
						int delim = sAddr.indexOf('%');
						return delim < 0 ? sAddr : sAddr.substring(0, delim);
					}
				}
			}
		} catch (Exception ex) {
		}
		return "";
	}
}
