/*
 * Volley error callback for DemoActivity's network requests. The VolleyError passed in is not
 * inspected.
 */
package app.birthday;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.welmevik.happybirthday.DemoActivity;
import com.welmevik.happybirthday.R;

/**
 * Hides the loader and asks the user to try again.
 */
public class ErrorListener implements Response.ErrorListener {
    public final DemoActivity activity;

    public ErrorListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loader is cleared before the toast, whatever kind of error arrived.
        activity.setLoading(false);
        Toast.makeText(activity, R.string.there_is_error_try_again, Toast.LENGTH_SHORT).show();
    }
}
