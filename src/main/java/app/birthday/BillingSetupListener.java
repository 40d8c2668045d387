package app.birthday;

import android.util.Log;
import android.widget.Toast;

import c.b.a.a.c_2;
import c.b.a.a.e_2;

import com.welmevik.happybirthday.DemoActivity;
import com.welmevik.happybirthday.R;

public class BillingSetupListener implements c_2 {
    public final DemoActivity activity;

    @Override
    public void a(e_2 billingResult) {
        Log.d("TAG_DemoActivity", "response code= " + billingResult.a);;
        int code = billingResult.a;

        // Returns early so the loading indicator stays up while the SKU query goes on.
        if (code == 0) {
            Log.d("TAG_DemoActivity", "Google playle bağlantı kuruldu");
            DemoActivity.querySkuDetails(activity);
            return;
        }

        // Code 3 gets its own message; every other non-zero code shares the generic one.
        if (code == 3) {
            Log.d("TAG_DemoActivity", "Billing unavailable");
            Toast.makeText(activity, R.string.billing_not_available, Toast.LENGTH_LONG).show();
        }

        else {
            Log.d("TAG_DemoActivity", "Billing Other error" + billingResult.a);
            Toast.makeText(activity, R.string.there_is_mistake, Toast.LENGTH_LONG).show();
        }

        DemoActivity.setLoading(activity, false);;
    }

    @Override
    public void b() {
        Toast.makeText(activity,R.string.there_is_error_try_again, Toast.LENGTH_SHORT).show();
        Log.d("TAG_DemoActivity", "Google playle bağlantı kurulamadı");
        DemoActivity.setLoading(activity, false);
    }

    public BillingSetupListener(DemoActivity activity) {
        this.activity = activity;
    }
}
