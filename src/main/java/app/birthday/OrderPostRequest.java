package app.birthday;

import c.b.c.p.a_2;
import c.b.c.p.b_2;
import c.b.c.v.h_2;

import com.welmevik.happybirthday.DemoActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderPostRequest extends h_2 {
    public final DemoActivity activity;
    @Override
    public Map<String, String> m() {


        Map<String, String> params = new HashMap<>();
        params.put("uid", activity.uid);
        params.put("name", activity.token);
        params.put("surname", activity.orderToken);
        params.put("email", activity.sku);
        params.put("orderId", activity.orderId);
        params.put("orderJson", activity.purchaseJson);


        return params;
    }

    /**
     * The activity is read only when m runs, so params reflect its fields at that moment.
     */
    public OrderPostRequest(DemoActivity activity, int method, String url, b_2 listener, a_2 errorListener) {

        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
