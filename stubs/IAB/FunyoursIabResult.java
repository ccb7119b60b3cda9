// Stand-in for the Google Play in-app billing helper's IabResult: a response code (0 is success)
// and a message.
package IAB;

public class FunyoursIabResult {

    private final int mResponse;
    private final String mMessage;

    public FunyoursIabResult(int response, String message) {
        // Unlike IabResult, the message is kept without a response description added.
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == FunyoursIabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response: " + mResponse + ")";
    }
}
