// Stand-in for the ad library's full-screen callback: b() dismissed, e() shown.
package J;

public abstract class FullScreenContentCallback {

	public void b() {
	}

	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	public void e() {
	}
}
