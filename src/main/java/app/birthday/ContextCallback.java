package app.birthday;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * Subclass of AdListener; on a failed load it hands the holder's client one AdRequest built from a
 * default builder.
 */
public class ContextCallback extends AdListener {
    public final ContextHolder holder;
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        // client is read when onAdFailedToLoad runs, so holder.client must already be set.
        InterstitialAd client = holder.client;
        AdRequest.Builder builder = new AdRequest.Builder();
        client.loadAd(builder.build());

    }


    @Override
    public void onAdLoaded() {

    }

    public ContextCallback(ContextHolder holder) {
        this.holder = holder;
    }
}
