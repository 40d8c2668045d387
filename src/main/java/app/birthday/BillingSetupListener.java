/*
 * Reacts to the billing client's connection attempt for DemoActivity. A successful setup moves
 * straight on to querying product details. An unavailable service, any other error or a dropped
 * connection shows a toast and hides the loader.
 */
package app.birthday;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import com.welmevik.happybirthday.DemoActivity;
import com.welmevik.happybirthday.R;

public class BillingSetupListener implements BillingClientStateListener {
    public final DemoActivity activity;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d("TAG_DemoActivity", "response code= " + billingResult.getResponseCode());
        int code = billingResult.getResponseCode();

        // Response code 0 is the billing OK code. Returning here keeps the loader up, because
        // querySkuDetails carries the purchase flow on.
        if (code == 0) {
            Log.d("TAG_DemoActivity", "Google playle bağlantı kuruldu");
            activity.querySkuDetails();
            return;
        }

        // Code 3 means billing is unavailable. Every non-zero code, this one included, falls
        // through to setLoading(false) below.
        if (code == 3) {
            Log.d("TAG_DemoActivity", "Billing unavailable");
            Toast.makeText(activity, R.string.billing_not_available, Toast.LENGTH_LONG).show();
        }

        else {
            Log.d("TAG_DemoActivity", "Billing Other error" + billingResult.getResponseCode());
            Toast.makeText(activity, R.string.there_is_mistake, Toast.LENGTH_LONG).show();
        }

        activity.setLoading(false);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Toast.makeText(activity,R.string.there_is_error_try_again, Toast.LENGTH_SHORT).show();
        Log.d("TAG_DemoActivity", "Google playle bağlantı kurulamadı");
        activity.setLoading(false);
    }

    public BillingSetupListener(DemoActivity activity) {
        this.activity = activity;
    }
}
