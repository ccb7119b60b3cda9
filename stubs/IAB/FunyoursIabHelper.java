// Stand-in for the Google Play in-app billing helper (IabHelper): setup succeeds with a non-empty
// key; a purchase goes through only when the activity result carries RESULT_OK with
// INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE, otherwise it fails (unpaid). Owned purchases are kept
// per helper, keyed by sku, until consumed. Listeners are called synchronously.
package IAB;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FunyoursIabHelper {

    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    static final int IABHELPER_BAD_RESPONSE = -1002;

    private static final String TAG = "IabHelper";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(FunyoursIabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(FunyoursIabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(FunyoursIabResult result, Purchase info);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<FunyoursIabResult> results);
    }

    private final String mSignatureBase64;
    private boolean mDebugLog;
    private boolean mSetupDone;

    private int mRequestCode = -1;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    private final Map<String, Purchase> mOwned = new LinkedHashMap<String, Purchase>();

    /**
     * The context is ignored here; IabHelper keeps it to bind Play's billing service.
     */
    public FunyoursIabHelper(Context ctx, String base64PublicKey) {
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public boolean inAppServiceSupported() {
        return mSetupDone;
    }

    /**
     * Success rests only on a non-empty key, and a repeat call does not throw, unlike IabHelper,
     * which binds the billing service and throws when it is already set up.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        mSetupDone = mSignatureBase64 != null && !mSignatureBase64.isEmpty();
        logDebug("Setup " + (mSetupDone ? "succeeded" : "failed: no public key"));
        listener.onIabSetupFinished(mSetupDone
                ? new FunyoursIabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")
                : new FunyoursIabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing unavailable: no public key."));
    }

    /**
     * Without setup, the listener gets a failure here, where IabHelper throws
     * IllegalStateException.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        if (!mSetupDone) {
            listener.onQueryInventoryFinished(
                    new FunyoursIabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "IAB helper is not set up."), null);
            return;
        }
        listener.onQueryInventoryFinished(
                new FunyoursIabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                new Inventory(mOwned.values()));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        if (!mSetupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: launchPurchaseFlow");
        }
        logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
        mRequestCode = requestCode;
        mPurchaseListener = listener;
        act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
    }

    /**
     * No signature is verified against the key and no RESPONSE_CODE extra is read, unlike
     * IabHelper; a cancel reports 1 here but -1005 there.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mRequestCode = -1;
        mPurchaseListener = null;

        FunyoursIabResult result;
        Purchase purchase = null;
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (resultCode == Activity.RESULT_OK && purchaseData != null && dataSignature != null) {
            try {
                purchase = new Purchase(purchaseData, dataSignature);
                mOwned.put(purchase.getSku(), purchase);
                result = new FunyoursIabResult(BILLING_RESPONSE_RESULT_OK, "Success");
            } catch (JSONException e) {
                result = new FunyoursIabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new FunyoursIabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled.");
        } else {
            result = new FunyoursIabResult(BILLING_RESPONSE_RESULT_ERROR, "Purchase failed (unpaid).");
        }
        logDebug("Purchase result: " + result);
        if (listener != null) {
            listener.onIabPurchaseFinished(result, purchase);
        }
        return true;
    }

    /**
     * Takes skus, not Purchase objects, and skips the setup check that IabHelper makes.
     */
    public void consumeAsync(List<String> skus, OnConsumeMultiFinishedListener listener) {
        List<Purchase> consumed = new ArrayList<Purchase>();
        List<FunyoursIabResult> results = new ArrayList<FunyoursIabResult>();
        for (String sku : skus) {
            Purchase p = mOwned.remove(sku);
            if (p != null) {
                consumed.add(p);
                results.add(new FunyoursIabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + sku));
            } else {
                results.add(new FunyoursIabResult(BILLING_RESPONSE_RESULT_ERROR, "Item not owned: " + sku));
            }
        }
        if (listener != null) {
            listener.onConsumeMultiFinished(consumed, results);
        }
    }

    public void dispose() {
        mSetupDone = false;
        mRequestCode = -1;
        mPurchaseListener = null;
    }

    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }
}
