// Stand-in for the ad library's start-up: there is nothing to start, so it reports done at once.
package com.google.android.gms.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import android.content.Context;

public class MobileAds {

	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		// Calls the listener at once, unlike the library, which reports later.
		listener.onInitializationComplete(new InitializationStatus());
	}
}
