/*
 * Pumps Robolectric's main looper, where Retrofit posts its replies, until a condition holds or
 * about ten seconds have passed.
 */
package com.welmevik.happybirthday;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a reply from another thread has been handled. */
final class Await {
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // Runs the tasks already posted to the main looper; 1000 rounds with a 10 ms sleep cap
            // the wait at roughly 10 s.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
