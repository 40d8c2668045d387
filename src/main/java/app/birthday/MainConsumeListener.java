/*
 * Consume callback for MainActivity that only logs. The billing result and token are not
 * inspected, so success and failure are handled the same way.
 */
package app.birthday;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import com.welmevik.happybirthday.MainActivity;

public class MainConsumeListener implements ConsumeResponseListener {

    public final MainActivity activity;

    public MainConsumeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String outToken) {
        Log.d("TAG_MainActivity", "consume edildi");
    }
}
