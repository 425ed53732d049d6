// Stand-in for the ad library's start-up listener.
package P;

public interface OnInitializationCompleteListener {

	void onInitializationComplete(InitializationStatus initializationStatus);
}
