/*
 * Handles the product-details lookup for DemoActivity. On success each returned SkuDetails is
 * passed to launchBillingFlow, while a failed query or an empty list shows an error toast and
 * hides the loader.
 */
package app.birthday;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.welmevik.happybirthday.DemoActivity;
import com.welmevik.happybirthday.R;

import java.util.List;

public class SkuDetailsListener implements SkuDetailsResponseListener {
    public final DemoActivity activity;

    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A non-zero code or a null list stops here, before the loop, so the loop never sees null.
        if (billingResult.getResponseCode() != 0 || skuDetailsList == null) {
            Log.d("TAG_DemoActivity", "Sku bilgileri alınamadı");
            activity.setLoading(false);

            Toast.makeText(activity, activity.getString(R.string.there_is_error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }

        for (SkuDetails skuDetails : skuDetailsList) {
            activity.launchBillingFlow(skuDetails);
        }

        // This check comes after the loop, which runs zero times for an empty list. With one item
        // the flow launches and the loader stays up.
        if (skuDetailsList.isEmpty()) {
            Log.d("TAG_DemoActivity", "Skulist boş");
            Toast.makeText(activity, activity.getString(R.string.there_is_error_try_again), Toast.LENGTH_SHORT).show();
            activity.setLoading(false);
        }
    }

    public SkuDetailsListener(DemoActivity activity) {
        this.activity = activity;
    }
}
