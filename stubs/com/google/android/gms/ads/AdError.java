// Stand-in for the ad library's error of a full-screen ad: it holds nothing.
package com.google.android.gms.ads;

public class AdError {
}
