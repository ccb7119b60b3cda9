// Stand-in for Google Play services' GoogleCloudMessaging: register gives a registration id computed
// from the package name and the sender ids (hex SHA-1), so the same app and sender get the same id;
// a sender id must be a non-empty number (project number), else IOException("INVALID_SENDER").
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    private final Context mContext;

    private GoogleCloudMessaging(Context context) {
        mContext = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /**
     * Returns at once with no network call, unlike GoogleCloudMessaging, whose register blocks
     * while it asks the GCM servers.
     */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("INVALID_SENDER");
        }
        StringBuilder source = new StringBuilder(mContext.getPackageName());
        for (String id : senderIds) {
            if (id == null || !id.matches("[0-9]+")) {
                throw new IOException("INVALID_SENDER");
            }
            source.append(':').append(id);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(source.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException("SERVICE_NOT_AVAILABLE", e);
        }
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
