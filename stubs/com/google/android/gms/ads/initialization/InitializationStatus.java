// Stand-in for the ad library's start-up status: it holds nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
