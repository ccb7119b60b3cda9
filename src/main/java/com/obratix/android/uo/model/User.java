/*
 * Holds a signed-in user's IDs and token and keeps them in the private "user" SharedPreferences
 * file. save writes all four fields, and clear wipes the file. load rebuilds a User only when both
 * the userID and channelToken keys exist, and otherwise returns null. The three methods share the
 * file name and key strings, so renaming a key in one method must be matched in the others.
 */
package com.obratix.android.uo.model;

import android.content.Context;
import android.content.SharedPreferences;

public class User {

    public String userID;
    public String channelUID;
    public String channelToken;
    public String channelUName;

    public User() {

    }

    public User(String uid, String cuid, String ctoken, String cuname) {

        this.userID = uid;
        this.channelToken = ctoken;

        this.channelUID = cuid;
        this.channelUName = cuname;
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    public static boolean save(Context context, User u) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);

        return sp.edit()
                .putString("userID", u.userID)
                .putString("channelUID", u.channelUID)
                .putString("channelToken", u.channelToken)
                .putString("channelUName", u.channelUName)
                .commit();
    }

    public static boolean clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);

        return sp.edit().clear().commit();
    }

    public static User load(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);

        // Only these two keys are required, so a missing channelUID or channelUName loads as null.
        if (sp.contains("userID") && sp.contains("channelToken")) {
            String uid = sp.getString("userID", null);

            String cuid = sp.getString("channelUID", null);
            String token = sp.getString("channelToken", null);
            String uname = sp.getString("channelUName", null);

            return new User(uid, cuid, token, uname);
        }

        return null;
    }

}
