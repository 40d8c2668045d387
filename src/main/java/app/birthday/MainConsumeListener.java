package app.birthday;

import android.util.Log;

import c.b.a.a.e_2;
import c.b.a.a.g_2;

import com.welmevik.happybirthday.MainActivity;

public class MainConsumeListener implements g_2 {

    public final MainActivity activity;

    public MainConsumeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e_2 billingResult, String outToken) {
        Log.d("TAG_MainActivity", "consume edildi");
    }
}
