/*
 * Holds integer drawable ids for the play button's backgrounds.
 */
package app.resources;

public abstract class Drawables {

	public static int playingBackground = 2130968585;
	public static int idleBackground = 2130968586;

}
