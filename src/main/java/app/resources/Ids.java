/*
 * Holds integer view and menu item ids as public static fields of an abstract class that only
 * serves as a holder. The fields are not final, so any code can reassign them. The activities pass
 * them to findViewById or compare them with the id of a selected menu item.
 */
package app.resources;

public abstract class Ids {

	/**
	 * Looked up by each activity's setupAds to find the banner view.
	 */
	public static int adView = 2131099650;
	public static int playButton = 2131099651;
	/**
	 * Compared with the selected menu item's id to open the store listing, as shareItem is for the
	 * share chooser.
	 */
	public static int rateItem = 2131099652;
	public static int seekBar = 2131099653;
	public static int shareItem = 2131099654;
	public static int titleView = 2131099655;

	// Remaining entries are named after their resource id values
	public static int id7f06001c = 2131099676;
	public static int id7f06001d = 2131099677;
	public static int id7f06001e = 2131099678;
	public static int id7f06001f = 2131099679;
	public static int id7f060020 = 2131099680;
	public static int id7f060021 = 2131099681;
	public static int id7f060061 = 2131099745;
	public static int id7f060069 = 2131099753;

	public static int id7f060008 = 2131099656;
	public static int id7f060009 = 2131099657;
	public static int id7f06000a = 2131099658;
	public static int id7f06000b = 2131099659;
	public static int id7f06000c = 2131099660;
	public static int id7f06000d = 2131099661;
	public static int id7f06000e = 2131099662;
	public static int id7f06000f = 2131099663;
	public static int id7f060010 = 2131099664;
	public static int id7f060011 = 2131099665;
	public static int id7f060012 = 2131099666;
	public static int id7f060013 = 2131099667;
	public static int id7f060014 = 2131099668;
	public static int id7f060015 = 2131099669;
	public static int id7f060016 = 2131099670;
	public static int id7f060017 = 2131099671;
	public static int id7f060018 = 2131099672;
	public static int id7f060019 = 2131099673;
	public static int id7f06001a = 2131099674;
	public static int id7f06001b = 2131099675;

}
