/*
 * Screen for one prayer whose audio is played by the separately started SPater service. It shows a
 * banner ad unless the purchase flag is set, publishes its play button, seek bar and title view
 * through static fields, and then starts the service. Back and destroy stop the shared
 * SPater.mediaPlayer and the service, and onResume restores the playing icon if audio is still
 * running. The options menu offers rating and sharing.
 */
package elbelix.rosario.latinae;

import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Menus;
import app.resources.Strings;

import com.google.android.gms.ads.AdRequest;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class Pater extends Activity{
	private Intent serviceIntent;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		
        super.onCreate(savedInstanceState);
       setContentView(Layouts.pater);
       // Runs after setContentView because it looks up the ad view in the inflated layout.
       loadBannerAd();
               // Initial view setup
	   
        initViews();  
        // The views are looked up before the service starts, and the intent is kept so that
        // stopService later targets the same service.
        serviceIntent = new Intent(this, SPater.class);
        startService(serviceIntent);

    }
    /** Initial view setup */
     private void initViews() {
         playButton = (ImageButton) findViewById(Ids.playButton);
         seekBar = (SeekBar) findViewById(Ids.seekBar);
         timeText = (TextView) findViewById(Ids.titleView);
      }
     /**
      * Static, so code outside the activity can reach these controls without a reference to it;
      * each new Pater overwrites them with its own views.
      */
     public static ImageButton playButton;
     public static TextView timeText;
     public static SeekBar seekBar;
    
      @Override
      public boolean onCreateOptionsMenu(Menu menu) {
          // Inflate the menu; this adds items to the action bar if it is present.
          getMenuInflater().inflate(Menus.main, menu);

          return true;
      }


       @Override
       public boolean onOptionsItemSelected(MenuItem item) {
           int itemId = item.getItemId();
           // Returns true for every item, unknown ones included, so the event always counts as
           // handled.
           if (itemId == Ids.rateItem)
           {
                   openStorePage();
           }
           else if (itemId == Ids.shareItem)
           {
                   shareApp();
           }

           return true;
       }
       @Override
       public void onBackPressed() {
           // super finishes the screen first; the shared player is then stopped and the service
           // shut down, so audio does not go on after leaving with back.
           super.onBackPressed();
           SPater.mediaPlayer.stop();
           stopService(serviceIntent);
       }
       @Override
       protected void onDestroy() {  
           // The player and the service are stopped here only when the player exists and is not
           // playing; while audio plays, both keep running.
           if (SPater.mediaPlayer != null && !SPater.mediaPlayer.isPlaying()) {
  			   SPater.mediaPlayer.stop();
  			stopService(serviceIntent);

  			  
  		  }
           super.onDestroy();
          
       }
       public void openStorePage() {


           Intent sendIntent = new Intent(Intent.ACTION_VIEW).setData(
                   Uri.parse("https://play.google.com/store/apps/details?id=elbelix.rosario.latinae"));

           startActivity(sendIntent);


       }

       public void shareApp() {
           Intent sendIntent = new Intent();
           sendIntent.setAction(Intent.ACTION_SEND);
           sendIntent.putExtra(Intent.EXTRA_TEXT,
                   getString(Strings.shareText));


           sendIntent.setType("text/plain");
           Intent chooser = Intent.createChooser(sendIntent,
                   getString(Strings.shareTitle));
           startActivity(chooser);


       }
       @Override
       protected void onResume() {
           try {
               // Any exception, such as a null player, is logged so the screen still resumes.
               if (SPater.mediaPlayer.isPlaying()) {
                   playButton.setBackgroundResource(Drawables.playingBackground);
               }
           } catch (Exception e)
           {
               Log.e("Exception",e.getMessage()+""+e.getStackTrace()+e.getCause());
           }
           super.onResume();
       }
       private void loadBannerAd() {


           SharedPreferences prefer = PreferenceManager
                   .getDefaultSharedPreferences(this);


           // Same purchase check as the main menu: only the fixed word, ignoring case, suppresses
           // the ad request.
           String text = prefer.getString("purchased", "");
           if (text.equalsIgnoreCase("zakupene")) {

               purchased = true;
           }

           if (!purchased) {
               AdView adView = (AdView) findViewById(Ids.adView);


               // Start loading the ad.
               AdRequest adRequest = new AdRequest.Builder().build();
               adView.loadAd(adRequest);
           }
       }
       private boolean purchased = false;
}
