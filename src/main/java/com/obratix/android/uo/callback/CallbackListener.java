/*
 * Callback for a one-shot operation that reports either a result Bundle or an ObraTixError.
 */
package com.obratix.android.uo.callback;

import android.os.Bundle;

import com.obratix.android.uo.ObraTixError;

/**
 * 直接返回bundle
 *
 */
public interface CallbackListener {
    public void onSuccess(Bundle data);
    public void onFailed(ObraTixError error);
}
