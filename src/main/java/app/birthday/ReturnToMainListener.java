/*
 * When a dialog is dismissed, goes from DemoActivity back to MainActivity.
 */
package app.birthday;

import android.content.DialogInterface;
import android.content.Intent;

import com.welmevik.happybirthday.DemoActivity;
import com.welmevik.happybirthday.MainActivity;

public class ReturnToMainListener implements DialogInterface.OnDismissListener {
    public final DemoActivity activity;

    public ReturnToMainListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {


        Intent intent = new Intent(activity, MainActivity.class);

        // If MainActivity is already in the task, the activities above it, DemoActivity included,
        // are finished rather than another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
    }
}
