/*
 * Validates the name, surname and email entered in a bottom-sheet dialog, stores them on
 * DemoActivity, then starts a billing connection whose result BillingSetupListener handles. Fields
 * are checked in order, and the first failure marks its own field and stops, so later fields are
 * not checked. Only when all fields pass does it show the loader, build the client and close the
 * dialog.
 */
package app.birthday;

import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.welmevik.happybirthday.DemoActivity;
import com.welmevik.happybirthday.R;

public class SubmitClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final EditText nameField;
    public final EditText surnameField;
    public final EditText mailField;
    public final DemoActivity activity;

    @Override
    public void onClick(View view) {


        // The trimmed values are written to the activity before validation, so a rejected submit
        // still leaves them there. OrderPostRequest later reads these fields.
        activity.name = nameField.getText().toString().trim();
        activity.surname = surnameField.getText().toString().trim();
        activity.email = mailField.getText().toString().trim();


        if (activity.name.isEmpty()) {
            nameField.setError(activity.getString(R.string.please_enter_name));
            return;
        }

        if (activity.surname.isEmpty()) {
            surnameField.setError(activity.getString(R.string.please_enter_surname));
            return;
        }

        if (activity.email.isEmpty()) {
            mailField.setError(activity.getString(R.string.please_enter_mail));
            return;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(activity.email).matches()) {
            mailField.setError(activity.getString(R.string.please_enter_valid_mail));
            return;
        }

        activity.setLoadingVisible(true);

        // Each valid submit builds a new BillingClient and replaces the one held in activity.billingClient.
        activity.billingClient = BillingClient.newBuilder(activity).setListener(activity).enablePendingPurchases().build();

        // These two lines only log feature-support codes. Their results do not change the flow.
        Log.d("TAG_DemoActivity", "Feature not supported " + activity.billingClient.isFeatureSupported("subscriptions").getResponseCode());
        Log.d("TAG_DemoActivity", "Feature not supported " + activity.billingClient.isFeatureSupported("inAppItemsOnVr").getResponseCode());

        // The connection runs asynchronously, and the dialog is dismissed right after without
        // waiting for setup.
        activity.billingClient.startConnection(new BillingSetupListener(activity));

        dialog.dismiss();

    }

    public SubmitClickListener(final DemoActivity activity, final EditText nameField, final EditText surnameField, final EditText mailField, BottomSheetDialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.surnameField = surnameField;
        this.mailField = mailField;
        this.dialog = dialog;
    }
}
