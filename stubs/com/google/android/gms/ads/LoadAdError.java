/* Stand-in for the mobile ads SDK's LoadAdError: a failed load, with no details. */
package com.google.android.gms.ads;

public class LoadAdError {
}
