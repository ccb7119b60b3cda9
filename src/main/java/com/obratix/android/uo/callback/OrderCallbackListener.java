/*
 * Callback for an order request that yields an OrderModel or an ObraTixError.
 */
package com.obratix.android.uo.callback;

import com.obratix.android.uo.ObraTixError;
import com.obratix.android.uo.model.OrderModel;

public interface OrderCallbackListener {
    public void onSuccess(final OrderModel order);
    public void onFailed(ObraTixError error);
}
