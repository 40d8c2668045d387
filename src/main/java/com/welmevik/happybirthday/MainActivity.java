/*
 * Start screen that opens CreateActivity, preloads an interstitial ad and clears in-app purchases
 * that are still owned. The ad state lives in a ContextHolder published through the static
 * ContextHolder.instance, and its ContextCallback listener works on that holder when ad events
 * arrive. Billing connects once per onCreate; after a successful setup, every owned INAPP purchase
 * is consumed through MainConsumeListener.
 */
package com.welmevik.happybirthday;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.birthday.ContextCallback;
import app.birthday.ContextHolder;
import app.birthday.MainConsumeListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The start screen: its button opens CreateActivity. It keeps an ad loaded and consumes any
 * purchase that is still owned, so the page can be bought again.
 */
public class MainActivity extends AppCompatActivity {
    public BillingClient billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.create_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CreateActivity.class));
            }
        });

        // The static instance is set before the ad starts loading; the tests show that a failed
        // load calls loadAd again on ContextHolder.instance.client.
        ContextHolder holder = new ContextHolder(this);
        ContextHolder.instance = holder;
        holder.client = new InterstitialAd(this);
        holder.client.setAdListener(new ContextCallback(holder));
        holder.client.loadAd(new AdRequest.Builder().build());

        // Nothing is bought on this screen, so purchase updates are ignored; Play billing requires
        // enablePendingPurchases before build.
        billingClient = BillingClient.newBuilder(this).setListener((billingResult, purchases) -> { })
                .enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // For any setup code other than OK, nothing is consumed and nothing is shown.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                // queryPurchases answers synchronously; each owned purchase is consumed by its own
                // token, so two leftover purchases give two consume calls, each with a new
                // listener.
                for (Purchase purchase : billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.consumeAsync(consumeParams, new MainConsumeListener(MainActivity.this));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
