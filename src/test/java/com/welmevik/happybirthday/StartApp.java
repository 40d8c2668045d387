/*
 * Prints the launcher screen's title and the text of its views, after starting the GreetingsServer
 * that the app talks to.
 */
package com.welmevik.happybirthday;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import greetings.GreetingsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README), not a test: Robolectric hosts the app, the server stand-in
 * is started, and the launcher activity's screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        GreetingsServer.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("== " + activity.getTitle() + " (MainActivity)");
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Button is checked before TextView because a Button is a TextView; a button labelled OK
        // prints as [OK], other leaf views print nothing, and groups recurse through their
        // children in order.
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
