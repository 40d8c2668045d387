package app.birthday;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Subclass of AdListener; on a failed load it hands the holder's client one AdRequest built from a
 * default builder.
 */
public class ContextCallback extends AdListener {
    public final ContextHolder holder;
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        // holder.client is read when onAdFailedToLoad runs, so it must already be set.
        holder.client.loadAd(new AdRequest.Builder().build());

    }


    @Override
    public void onAdLoaded() {

    }

    public ContextCallback(ContextHolder holder) {
        this.holder = holder;
    }
}
