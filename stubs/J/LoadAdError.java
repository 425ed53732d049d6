// Stand-in for the ad library's load error: c() is its message.
package J;

public class LoadAdError {

	private final String message;

	public LoadAdError(String message) {
		this.message = message;
	}

	public String c() {
		return message;
	}
}
