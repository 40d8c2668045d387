package app.birthday;

import com.android.volley.Response;

import com.welmevik.happybirthday.DemoActivity;

/**
 * Hides the loader and shows the link for the id that the server answers.
 */
public class StringResponseListener implements Response.Listener<String> {

    public final DemoActivity activity;

    public StringResponseListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String id) {
        activity.setLoading(false);
        activity.showLinkDialog(id);
    }
}
