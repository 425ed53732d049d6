/*
 * Copies the R.raw ids of the sound resources into public static int fields, assigned when the
 * class initializes. The player services build their android.resource URIs from these ids. Being
 * non-final, they cannot be switch case labels.
 */
package app.resources;

import elbelix.rosario.latinae.R;

/**
 * Raw sound ids, as aapt numbers them in R.
 */
public abstract class Raw {

	public static int angele = R.raw.angele;
	public static int angelus = R.raw.angelus;
	public static int ave = R.raw.ave;
	public static int rosary = R.raw.rosary;
	public static int bol = R.raw.bol;
	public static int credo = R.raw.credo;
	public static int gloria = R.raw.gloria;
	public static int kor = R.raw.kor;
	public static int pater = R.raw.pater;
	public static int rad = R.raw.rad;
	public static int signum = R.raw.signum;
	public static int sla = R.raw.sla;
	public static int sve = R.raw.sve;
	public static int veni = R.raw.veni;

}
