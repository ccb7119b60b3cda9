// Stand-in for the Google Play in-app billing helper's Purchase: the purchase JSON Play returned,
// its signature, and the product id read from that JSON.
package IAB;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final String mOriginalJson;
    private final String mSignature;
    private final String mSku;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        // Only productId is read, unlike Purchase, which also reads the order id, token and
        // payload.
        mSku = new JSONObject(jsonPurchaseInfo).optString("productId");
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    public String getSku() {
        return mSku;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + mOriginalJson;
    }
}
