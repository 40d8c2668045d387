/*
 * Volley string request that sends DemoActivity's buyer details and purchase data as form
 * parameters, passing the response and errors to the given listeners.
 */
package app.birthday;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.welmevik.happybirthday.DemoActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderPostRequest extends StringRequest {
    public final DemoActivity activity;
    @Override
    public Map<String, String> getParams() {


        // A fresh map is built on each call. The keys uid, name, surname, email, orderId and
        // orderJson are what the server receives.
        Map<String, String> params = new HashMap<>();
        params.put("uid", activity.uid);
        params.put("name", activity.name);
        params.put("surname", activity.surname);
        params.put("email", activity.email);
        params.put("orderId", activity.orderId);
        params.put("orderJson", activity.purchaseJson);


        return params;
    }

    /**
     * The activity is read only when getParams runs, so params reflect its fields at that moment.
     */
    public OrderPostRequest(DemoActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {

        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
