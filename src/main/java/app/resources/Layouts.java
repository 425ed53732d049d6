/*
 * Copies each R.layout id into a public static int field, assigned when the class initializes. The
 * fields are not final, so they are not constants and cannot serve as switch case labels.
 */
package app.resources;

import elbelix.rosario.latinae.R;

/**
 * Layout ids, as aapt numbers them in R.
 */
public abstract class Layouts {

	public static int activity_main = R.layout.activity_main;
	public static int prayer = R.layout.prayer;
	public static int bol = R.layout.bol;
	public static int kor = R.layout.kor;
	public static int rad = R.layout.rad;
	public static int pater = R.layout.pater;
	public static int main = R.layout.main;
	public static int mainLayout = R.layout.mainLayout;
	public static int slaLayout = R.layout.slaLayout;
	public static int sveLayout = R.layout.sveLayout;

}
