package app.resources;

import elbelix.rosario.latinae.R;

/**
 * String ids, as aapt numbers them in R.
 */
public abstract class Strings {

	/**
	 * These hold ids, not text. Look the text up through the app's Resources.
	 */
	public static int shareText = R.string.shareText;
	public static int shareTitle = R.string.shareTitle;
	public static int interstial_ad = R.string.interstial_ad;

}
