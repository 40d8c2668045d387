/*
 * Robolectric tests of MainActivity: its button, reloading the ad after a failed load, and
 * consuming a purchase that was owned before the screen opened.
 */
package com.welmevik.happybirthday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import app.birthday.ContextHolder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void buttonOpensCreateActivity() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.create_button).performClick();
        assertEquals(CreateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedAdLoadIsLoadedAgain() {
        Robolectric.setupActivity(MainActivity.class);
        // This is the listener that MainActivity installed; the client is then swapped for one
        // that counts its loadAd calls.
        AdListener listener = ContextHolder.instance.client.getAdListener();
        int[] loads = {0};
        ContextHolder.instance.client = new InterstitialAd(RuntimeEnvironment.getApplication()) {
            @Override
            public void loadAd(AdRequest adRequest) {
                loads[0]++;
            }
        };
        // The failure must reload on the holder's current client, and exactly once.
        listener.onAdFailedToLoad(new LoadAdError());
        assertEquals(1, loads[0]);
    }

    @Test
    public void leftoverPurchaseIsConsumed() {
        Context context = RuntimeEnvironment.getApplication();
        // A second client: the stub shares owned purchases across all clients, so a purchase made
        // here is seen by MainActivity's own client.
        BillingClient store = BillingClient.newBuilder(context).setListener((result, purchases) -> { })
                .enablePendingPurchases().build();
        BillingClient.completeNextPurchase();
        // The stub answers at once, so the SKU details arrive right away and the flow completes
        // even with a null activity, leaving one owned purchase.
        store.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList("create_website")).setType(BillingClient.SkuType.INAPP).build(),
                (result, details) -> store.launchBillingFlow(null,
                        BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build()));
        assertEquals(1, store.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().size());

        Robolectric.setupActivity(MainActivity.class);
        // MainActivity's onCreate connects, lists the purchase and consumes it; the stub does all
        // of this synchronously, so nothing has to be awaited.
        assertTrue(store.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty());
    }
}
