package app.birthday;

import android.util.Log;

import c.b.a.a.e_2;
import c.b.a.a.g_2;

import com.welmevik.happybirthday.DemoActivity;

public class ConsumeListener implements g_2 {

    public final DemoActivity activity;

    public ConsumeListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e_2 billingResult, String outToken) {
        if (billingResult == null || billingResult.a != 0) {
            Log.d("TAG_DemoActivity", "Consume failed " + (billingResult == null ? "" : billingResult.a));
            DemoActivity.setLoading(activity, false);
            return;
        }
        Log.d("TAG_DemoActivity", "Consume edildi sipariş sonrası");
        DemoActivity.addNewItem(activity);
    }
}
