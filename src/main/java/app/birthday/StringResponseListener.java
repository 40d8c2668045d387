package app.birthday;

import com.welmevik.happybirthday.DemoActivity;

/**
 * Keeps a DemoActivity reference for the b_2<String> callback; declares no method here.
 */
public class StringResponseListener implements c.b.c.p.b_2<String> {

    public final DemoActivity activity;

    public StringResponseListener(DemoActivity activity) {
        this.activity = activity;
    }
}
