/*
 * Stand-in for Play billing's BillingClient: a store kept in this process, no Play service. It
 * answers unpaid: a billing flow ends USER_CANCELED with no purchase, unless a test's own call to
 * completeNextPurchase() told it to complete the next one. It keeps what is bought and not yet
 * consumed, which queryPurchases lists and consumeAsync removes.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean completeNext;

    /** Only for tests: the next billing flow is paid and ends in a PURCHASED purchase. */
    public static void completeNextPurchase() {
        completeNext = true;
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    public void startConnection(BillingClientStateListener listener) {
        // Setup reports OK at once, inside this call, whereas Play's connection completes later.
        listener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        // Details come back for every SKU that is asked for, even one the real store would not
        // list.
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku));
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        Purchase bought = null;
        int code;
        if (owned.stream().anyMatch(p -> p.getSku().equals(sku))) {
            code = BillingResponseCode.ITEM_ALREADY_OWNED;
        } else if (completeNext) {
            completeNext = false;
            bought = new Purchase(sku, "GPA." + UUID.randomUUID(), UUID.randomUUID().toString());
            owned.add(bought);
            code = BillingResponseCode.OK;
        } else {
            code = BillingResponseCode.USER_CANCELED;
        }
        // The listener runs inside launchBillingFlow, and the activity argument is ignored, so
        // null works here.
        listener.onPurchasesUpdated(result(code), bought == null ? null : Collections.singletonList(bought));
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean consumed = owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        listener.onConsumeResponse(result(consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED),
                params.getPurchaseToken());
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // The skuType argument is ignored, and every owned purchase is listed.
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }
}
