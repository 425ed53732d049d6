package elbelix.rosario.latinae;

/**
 * Turns player times into the time text and the seek bar's percent, and back.
 */
public abstract class Time {

	// "m:ss", or "h:mm:ss" once there are hours.
	public static String formatTime(long ms) {
		long hours = ms / 3600000;
		long minutes = ms % 3600000 / 60000;
		long seconds = ms % 60000 / 1000;
		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format("%d:%02d", minutes, seconds);
	}

	// Percent of the total that is played, 0 to 100.
	public static int progressOf(long played, long total) {
		// total must be above 0, or this throws ArithmeticException; 3333 of 10000 gives 33.
		return (int) (played * 100 / total);
	}

	// Position in ms for a percent of the total.
	public static int positionOf(int progress, int total) {
		// Widened to long first: 25200000 * 100 passes the int limit.
		return (int) ((long) total * progress / 100);
	}

}
