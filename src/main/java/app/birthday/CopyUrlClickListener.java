/*
 * Copies the user's greeting page URL to the clipboard when a view is clicked, then confirms with
 * a short toast. The URL is a fixed prefix plus userId.
 */
package app.birthday;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welmevik.happybirthday.DemoActivity;
import com.welmevik.happybirthday.R;

public class CopyUrlClickListener implements View.OnClickListener {

    public final DemoActivity activity;

    public final String userId;

    public CopyUrlClickListener(DemoActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is Url. With userId 42 the copied text ends in /user-42.
        ClipData clip = ClipData.newPlainText("Url", "https://greetings.example/HappyBirthday/user-" + userId);

        // getSystemService can return null. In that case nothing is copied and no toast appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, R.string.url_copied, Toast.LENGTH_SHORT).show();
        }
    }
}
