package app.birthday;

import com.welmevik.happybirthday.DemoActivity;

/**
 * Keeps a DemoActivity reference for the a_2 callback; declares no method here.
 */
public class ErrorListener implements c.b.c.p.a_2 {
    public final DemoActivity activity;

    public ErrorListener(DemoActivity activity) {
        this.activity = activity;
    }
}
