package com.obratix.android.uo.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * Small helpers for reading system properties through reflection, checking the current process and
 * ROM, taking the max or min over mixed arguments, and reading a file's first line. Each one
 * swallows or prints its errors and returns a neutral value such as "", false or a sentinel int,
 * instead of throwing.
 */
public class MiscHelper
{
	public static String getprop(String key)
	{
		String s = "";
		try
		{
			@SuppressWarnings("rawtypes")
			Class clz = Class.forName("android.os.SystemProperties");
			@SuppressWarnings("unchecked")
			Method mtd = clz.getMethod("get", String.class);
			String val = (String) mtd.invoke(null, key);
			s = val == null ? "" : val.trim();
		}
		catch (Exception e) {}
		return s;
	}

	public static boolean isMeService()
	{
		int pid = android.os.Process.myPid();
		StringBuffer cmdline = new StringBuffer();
		InputStream is = null;
		try
		{
			is = new FileInputStream("/proc/" + pid + "/cmdline");
			int c;
			while ((c = is.read()) >= 0) {
				cmdline.append((char) c);
			}
		}
		catch (Exception e) {}
		finally
		{
			if (is != null) {
				try
				{
					is.close();
				}
				catch (Exception e) {}
			}
		}

		return cmdline.indexOf(":", 0) != -1;
	}

	public static boolean isCyanogenMod()
	{
		String test = getprop("ro.cm.version");
		return test.length() > 0;
	}

	public static boolean isMIUI()
	{
		String test = getprop("");
		return test.length() > 0;
	}

	public static int max(Object... args)
	{
		int tmp = Integer.MIN_VALUE;
		for (int i = 0; i < args.length; i++)
		{
			if (!(args[i] instanceof Integer)) {
				continue;
			}
			Integer x = (Integer) args[i];
			if (x > tmp) {
				tmp = x;
			}
		}
		return tmp;
	}

	public static int min(Object... args)
	{
		int tmp = Integer.MAX_VALUE;
		for (int i = 0; i < args.length; i++)
		{
			if (!(args[i] instanceof Integer)) {
				continue;
			}
			Integer x = (Integer) args[i];
			if (x < tmp) {
				tmp = x;
			}
		}
		return tmp;
	}
	
    /**
     * Returns the first line trimmed, or "" for an empty file. It also returns "", after printing
     * the stack trace, when the file is missing or unreadable. The finally block closes the reader
     * and then the stream.
     */
    public static String fileGetLine(File f) {
        InputStream is = null;
        BufferedReader br = null;
        try {
                is = new FileInputStream(f.getAbsolutePath());
                br = new BufferedReader(new InputStreamReader(is));
                String line = br.readLine();
                if (line == null)
                        return "";
                return line.trim();
        } catch (FileNotFoundException e) {
                e.printStackTrace();
        } catch (IOException e) {
                e.printStackTrace();
        } finally {
                if (br != null) {
                        try {
                                br.close();
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
                }
                if (is != null) {
                        try {
                                is.close();
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
                }
        }
        return "";
    }
}
