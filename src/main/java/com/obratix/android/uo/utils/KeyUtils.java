/*
 * Returns a device key cached in a static field. It tries, in order, the telephony device ID, the
 * subscriber ID, a line read from a file under the app's files directory, and finally a new random
 * UUID written to that file. Each step runs only if the one before left the key empty, and
 * failures are logged and skipped. Once set, the key is reused for the rest of the process without
 * checking its source again.
 */
package com.obratix.android.uo.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.UUID;

public class KeyUtils {
    public final static String SDK_DIR_NAME = "/bilibili/";
    public final static String SDK_FILE_NAME = "";
    private static String KEY;

    public static String getKey(Context context) {
        if (!TextUtils.isEmpty(KEY))
            return KEY;
        try {
            KEY = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            LogUtils.printExceptionStackTrace(e);
        }
        if (!TextUtils.isEmpty(KEY))
            return KEY;
        try {
            KEY = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception e) {
            LogUtils.printExceptionStackTrace(e);
        }
        if (!TextUtils.isEmpty(KEY))
            return KEY;
        // The directory sits under getFilesDir, so it is private to the app and is removed along
        // with the app's data.
        File dir = new File(context.getFilesDir().getAbsolutePath() + SDK_DIR_NAME);
        if (!dir.exists())
            dir.mkdirs();
        File key = new File(dir, SDK_FILE_NAME);
        try {
            BufferedReader getter = new BufferedReader(new FileReader(key));
            KEY = getter.readLine();
            if (getter != null)
                getter.close();
        } catch (Exception e) {
            LogUtils.printExceptionStackTrace(e);
        }
        if (!TextUtils.isEmpty(KEY))
            return KEY;
        // If writing the file fails, the UUID is still cached and returned, but only for this
        // process.
        KEY = UUID.randomUUID().toString();
        if (key.exists())
            key.delete();
        try {
            key.createNewFile();
            BufferedWriter writer = new BufferedWriter(new FileWriter(key));
            writer.write(KEY);
            if (writer != null)
                writer.close();
        } catch (Exception e) {
            LogUtils.printExceptionStackTrace(e);
        }
        return KEY;
    }
}
