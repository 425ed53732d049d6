/*
 * Main menu screen that opens each prayer or rosary screen, plus links to more apps, rating and
 * sharing. On creation it reads a purchase flag from the default shared preferences and, unless
 * the flag is set, starts loading one interstitial ad. Seven of the navigation handlers pass their
 * intent to showInterstitialAd, which either shows the loaded ad and opens the screen once the ad
 * closes, or opens the screen at once. The other seven start their screen directly. The loaded ad
 * is kept in mInterstitialAd, which the asynchronous load callback writes and which is cleared
 * once the ad is shown or fails to load.
 */
package elbelix.rosario.latinae;

import app.resources.Layouts;
import app.resources.Strings;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity {
   
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_main);
        // Must follow setContentView; it decides, once per activity creation, whether an ad is
        // loaded for the ad-gated screens.
        checkPurchased();
       
    }


 

	/**
	 * Goes through the ad gate, so with a loaded ad the screen opens only after the ad closes; the
	 * View argument is unused here, as in every handler.
	 */
	public void sancte(View view) 
        {
           final  Intent intent = new Intent(this, Sancte.class);
            showInterstitialAd(intent);
       	}
	/**
	 * Opens its screen directly with no ad, like pater, angele, angelus, ave, gloria and credo.
	 */
	public void signum(View view){
       final  Intent intent = new Intent(this, Signum.class);
       
        startActivity(intent);
         }
	public void pater(View view){
	final  	Intent intent = new Intent(this, Pater.class);
	    
        startActivity(intent);
         }
	public void angele(View view){
	final  Intent intent = new Intent(this, Angele.class);
	    
        startActivity(intent);
         }
	
	public void angelus(View view){
	final  Intent intent = new Intent(this, Angelus.class);
	    
        startActivity(intent);
         }
	
	public void ave(View view){
	final  	Intent intent = new Intent(this, Ave.class);
	    
        startActivity(intent);
         }
	public void gloria(View view) 
        {
	final  Intent intent = new Intent(this, Gloria.class);
           
            startActivity(intent);
      	}

	public void korunka(View view) 
        {
	final  Intent intent = new Intent(this, Kor.class);
            showInterstitialAd(intent);
      	}

	public void svetla(View view) 
	{
		final  Intent intent = new Intent(this, Sve.class);
	        showInterstitialAd(intent);
	}
	public void radostny(View view) 
	{
		final  Intent intent = new Intent(this, Rad.class);
	        showInterstitialAd(intent);
	}
	public void bolestny(View view) 
	{
		final  Intent intent = new Intent(this, Bol.class);
	        showInterstitialAd(intent);
	}
	public void slavnostny(View view) 
	{
		final  Intent intent = new Intent(this, Sla.class);
	        showInterstitialAd(intent);
	}
	
	public void credo(View view) 
	{
		final  Intent intent = new Intent(this, Credo.class);
	       
	        startActivity(intent);
	}
	public void viacappiek(View v) 
	{
		
	    // Hands the link to whichever app handles ACTION_VIEW for it; no activity of this app is
	    // started.
	    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://short.example/more-apps")));
	    return;
		}

	public void rateapp(View v) 
	{
		
	    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://short.example/rate-app")));
	    return;
		}
	public void shareapp(View v) 
	{
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, getString(Strings.shareText));
	
		sendIntent.setType("text/plain");
		// Wrapping the intent in a chooser makes the system show the picker each time instead of
		// reusing a default share target.
		Intent chooser = Intent.createChooser(sendIntent, getString(Strings.shareTitle));
		startActivity(chooser);
		
	}public void veni(View v) 
	{
	final  Intent intent = new Intent(this, Veni.class);
       
     showInterstitialAd(intent);
		}
	
	
	
	
	/**
	 * Initialization is started with a listener that does nothing, and the load request is sent at
	 * once without waiting for it. The load is asynchronous, so mInterstitialAd stays null until
	 * onAdLoaded runs, and a tap before then opens the screen without an ad.
	 */
	@SuppressWarnings("deprecation")
	private void loadInterstitialAd() 
	{
	    // Initialize the Google Mobile Ads SDK.
	    MobileAds.initialize(this, 
	      new OnInitializationCompleteListener() {
	        @Override
	        public void onInitializationComplete(InitializationStatus initializationStatus) {}
	    });
		AdRequest adRequest = new AdRequest.Builder().build();
	    InterstitialAd.load(this,getString(Strings.interstial_ad), adRequest, 
		      new InterstitialAdLoadCallback() {
		          @Override
		          public void onAdLoaded(InterstitialAd interstitialAd) {
		            // Storing the ad lets the next ad-gated tap show it.
		            setAd(interstitialAd);
		          }

		          @Override
		          public void onAdFailedToLoad(LoadAdError loadAdError) {
		            Log.i(TAG, loadAdError.getMessage());
		            // With the field null, showInterstitialAd falls back to opening screens
		            // directly.
		            mInterstitialAd = null;
		          }

				public void setAd(InterstitialAd interstitialAd) {
					mInterstitialAd=interstitialAd;
					 Log.i(TAG, "onAdLoaded");
					
				}
		        });
		    }
	/**
	 * Only a stored "purchased" value equal to the fixed word, ignoring case, turns ads off; any
	 * other value leaves purchased false and starts the load.
	 */
	private void checkPurchased() {
		 SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		  
		   
		    String text = preferences.getString("purchased",
		            "");
		    
		    if (text.equalsIgnoreCase("zakupene")) {
		        purchased = true;
		    }
		    if (!purchased) {
		       
		        loadInterstitialAd();
		    }
		
	}
	// Opens the screen once the ad is dismissed or can't be shown, or at once without an ad.
	private void showInterstitialAd(final Intent intent) {

	    // Purchased users skip the ad entirely and reach the startActivity at the end.
	    if (!purchased) {

	        if (mInterstitialAd != null) {

	            // The callback captures the intent, so the screen is opened from the dismiss or
	            // failure callback rather than here.
	            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
	                @Override
	                public void onAdDismissedFullScreenContent() {

	                    Log.d("TAG", "The ad was dismissed.");
	                    startActivity(intent);
	                }

	                @Override
	                public void onAdFailedToShowFullScreenContent(AdError adError) {

	                    // Called when fullscreen content failed to show.

	                    Log.d("TAG", "The ad failed to show.");
	                    startActivity(intent);
	                }

	                @Override
	                public void onAdShowedFullScreenContent() {

	                    // Called when fullscreen content is shown.

	                    // Make sure to set your reference to null so you don't

	                    // show it a second time.

	                    mInterstitialAd = null;
	                    Log.d("TAG", "The ad was shown.");

	                }
	            });

	            mInterstitialAd.show(MainActivity.this);
	            // Returning keeps the screen from opening underneath the ad; the callbacks above
	            // open it later.
	            return;
	        } else {

	            // Reached when no ad has loaded yet, loading failed, or the one ad was already
	            // shown; no code here loads another, so until the activity is recreated, later
	            // taps open screens at once.
	            Log.d("TAG", "The interstitial ad wasn't ready yet.");
	        }
	    }
	    startActivity(intent);
	}
	 /**
	  * One interstitial shared by all ad-gated handlers; null whenever none is ready.
	  */
	 private InterstitialAd mInterstitialAd;
	    private static final String TAG = "ContentValues";
	    private boolean purchased = false;
	
}
