package app.resources;

import elbelix.rosario.latinae.R;

/**
 * Menu ids, as aapt numbers them in R.
 */
public abstract class Menus {

	/**
	 * Copied from R.menu.main once, when this class is first initialized.
	 */
	public static int main = R.menu.main;

}
