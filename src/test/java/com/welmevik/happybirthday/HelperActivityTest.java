/*
 * Checks that HelperActivity takes its text and image from the "type" extra and keeps the layout's
 * defaults for a type it does not know.
 */
package com.welmevik.happybirthday;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperActivityTest {
    private HelperActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelperActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(HelperActivity.class, intent).setup().get();
    }

    private static int imageOf(HelperActivity activity) {
        // The shadow records which resource id the drawable was built from, so the image can be
        // compared by id.
        return shadowOf(((ImageView) activity.findViewById(R.id.imageView2)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void knownTypeShowsItsTextAndImage() {
        HelperActivity activity = open(5);
        assertEquals(activity.getString(R.string.can_btn_show_cake),
                ((TextView) activity.findViewById(R.id.textView_helper)).getText().toString());
        assertEquals(R.drawable.show_cake, imageOf(activity));
    }

    @Test
    public void unknownTypeKeepsTheLayoutsTextAndImage() {
        // 7000 is simply a type with no entry; the text stays R.string.help and the image stays
        // ic_menu_help.
        HelperActivity activity = open(7000);
        assertEquals(activity.getString(R.string.help),
                ((TextView) activity.findViewById(R.id.textView_helper)).getText().toString());
        assertEquals(android.R.drawable.ic_menu_help, imageOf(activity));
    }
}
