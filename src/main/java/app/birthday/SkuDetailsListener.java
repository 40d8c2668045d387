package app.birthday;

import android.util.Log;
import android.widget.Toast;

import c.b.a.a.e_2;
import c.b.a.a.j;
import c.b.a.a.k;

import com.welmevik.happybirthday.DemoActivity;
import com.welmevik.happybirthday.R;

import java.util.List;

public class SkuDetailsListener implements k {
    public final DemoActivity activity;

    /**
     * A non-zero code or a null list ends loading with a retry toast and stops here.
     */
    public void a(e_2 billingResult, List<j> skuDetailsList) {
        if (billingResult.a != 0 || skuDetailsList == null) {
            Log.d("TAG_DemoActivity", "Sku bilgileri alınamadı");
            DemoActivity.setLoading(activity, false);

            Toast.makeText(activity, activity.getString(R.string.there_is_error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }

        // One billing flow per returned SKU, so two SKUs start two flows; loading stays on.
        for (j skuDetails : skuDetailsList) {
            DemoActivity.launchBillingFlow(activity, skuDetails);
        }

        // An empty list starts no flow, so loading has to be cleared here.
        if (skuDetailsList.isEmpty()) {
            Log.d("TAG_DemoActivity", "Skulist boş");
            Toast.makeText(activity, activity.getString(R.string.there_is_error_try_again), Toast.LENGTH_SHORT).show();
            DemoActivity.setLoading(activity, false);
        }
    }

    public SkuDetailsListener(DemoActivity activity) {
        this.activity = activity;
    }
}
