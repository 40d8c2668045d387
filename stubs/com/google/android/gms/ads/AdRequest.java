/* Stand-in for the mobile ads SDK's AdRequest: a request with nothing in it. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
