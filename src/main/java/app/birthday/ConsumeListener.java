/*
 * Continues DemoActivity's order once a purchase has been consumed. Success calls addNew, while a
 * null or non-zero result logs the code and hides the loader.
 */
package app.birthday;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import com.welmevik.happybirthday.DemoActivity;

public class ConsumeListener implements ConsumeResponseListener {

    public final DemoActivity activity;

    public ConsumeListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String outToken) {
        // The null check comes first, so getResponseCode is never called on a null result. Code 0
        // is the billing OK code.
        if (billingResult == null || billingResult.getResponseCode() != 0) {
            Log.d("TAG_DemoActivity", "Consume failed " + (billingResult == null ? "" : billingResult.getResponseCode()));
            activity.setLoading(false);
            return;
        }
        Log.d("TAG_DemoActivity", "Consume edildi sipariş sonrası");
        activity.addNew();
    }
}
