/*
 * Holds a Context and the InterstitialAd that ContextCallback reloads after a failed load.
 */
package app.birthday;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class ContextHolder {
    public InterstitialAd client;

    public Context context;

    public static ContextHolder instance;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
