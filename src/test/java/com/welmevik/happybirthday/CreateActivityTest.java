/*
 * Robolectric tests of CreateActivity against GreetingsServer: adding and deleting messages,
 * sending a page, sending again after a failure, and the help button.
 */
package com.welmevik.happybirthday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.birthday.DataStore;

import greetings.GreetingsServer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {
    private CreateActivity activity;

    @Before
    public void setUp() throws Exception {
        // DataStore and CreateActivity.loading are static, so both are reset before each activity
        // is built; otherwise messages or a pending flag would carry over from an earlier test.
        GreetingsServer.start();
        DataStore.instance = null;
        CreateActivity.loading = false;
        activity = Robolectric.setupActivity(CreateActivity.class);
    }

    private void add(String message) {
        ((EditText) activity.findViewById(R.id.message_text)).setText(message);
        activity.findViewById(R.id.add_button).performClick();
    }

    private String storedUid() {
        return activity.getSharedPreferences("com.example.happybirthday.SHARED", Context.MODE_PRIVATE).getString("uid", null);
    }

    @Test
    public void messagesAreAddedAndRemoved() {
        // The blank entry is trimmed to empty and dropped, and the padded one is stored trimmed.
        add("  ");
        add(" Happy birthday! ");
        add("Many happy returns");
        assertEquals(Arrays.asList("Happy birthday!", "Many happy returns"), DataStore.getInstance().data.data.messages);

        ListView list = activity.findViewById(R.id.message_list);
        // The shadow has to lay out the rows before getChildAt can return one; clicking the first
        // row's imageView must remove it from both the adapter and DataStore.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.imageView).performClick();

        assertEquals(Collections.singletonList("Many happy returns"), activity.adapter.items);
        assertEquals(Collections.singletonList("Many happy returns"), DataStore.getInstance().data.data.messages);
    }

    @Test
    public void createSendsThePageAndOpensDemo() throws Exception {
        add("Happy birthday!");
        activity.findViewById(R.id.create_button).performClick();
        // The reply comes back on another thread and is posted to the main looper, so Await pumps
        // the looper until DemoActivity has been started.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(DemoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(storedUid());
        // The server keeps pages by uid, so the uid that createPage stored must give back the
        // messages that were sent.
        assertEquals(Collections.singletonList("Happy birthday!"), GreetingsServer.pages.get(storedUid()));
    }

    @Test
    public void failedCreateToastsAndCanBeSentAgain() throws Exception {
        GreetingsServer.stop();
        View create = activity.findViewById(R.id.create_button);
        create.performClick();
        // With the server down, the failure path has to clear loading, or the second click below
        // would be ignored.
        Await.until(() -> !CreateActivity.loading);
        assertEquals(activity.getString(R.string.please_try_again_still), ShadowToast.getTextOfLatestToast());

        GreetingsServer.start();
        create.performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // No message was added in this test, so the page is stored with an empty list.
        assertEquals(Collections.emptyList(), GreetingsServer.pages.get(storedUid()));
    }

    @Test
    public void helpOpensHelperForMessages() {
        activity.findViewById(R.id.help_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelperActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(100, intent.getIntExtra("type", 0));
    }
}
