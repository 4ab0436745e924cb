/*
 * Shows the battery charge screen. It reads display choices and a background theme from the
 * default shared preferences, reads the charge level once from the battery broadcast, and slides a
 * dark overlay image upward according to that level. onCreate fixes the order: LoadPreferences
 * runs first because setColor, setSize and the theme branch read the fields it fills. The battery
 * receiver and the pre-draw listener are registered next, and both call startAnimation. That
 * method needs both the level and the overlay's measured size, so whichever of the two calls comes
 * last (given a valid broadcast) runs with complete values.
 */
package com.selsalix.maintain;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalix.mainG.R;

 public  class Maintain  extends Activity {
	
	private TextView txtBatteryBoost;
	/**
	 * Overlay size as first measured, 0 until the first pre-draw pass; moveHeight is the upward
	 * shift in pixels last computed by startAnimation.
	 */
	private int blackImageHeight=0,blackImageWidth,moveHeight=0;
	private ImageView ivBackGroundImageMaintain,ivBlackImageMaintain;
	private boolean isSmall,isWhite;
	private TextView txtBatteryLifeMaintain;
	/**
	 * Charge percentage once a valid broadcast arrives; -1 means no reading yet.
	 */
	int level=-1;
	/**
	 * A stored view id naming a built-in background, or -1 when none was loaded; LoadPreferences
	 * fills at most one of theme and customTheme.
	 */
	private int theme=-1;
	/**
	 * Path of a custom background image file, empty when none was loaded.
	 */
	private String customTheme="";
	private Bitmap myBitmap;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintain);
		txtBatteryBoost=(TextView) findViewById(R.id.txtBatteryBoostMaintain);
		txtBatteryBoost.setText(Html.fromHtml(getString(R.string.boostBatterylif)));
		ivBackGroundImageMaintain=(ImageView) findViewById(R.id.ivBackGroundImageMaintain);
		ivBlackImageMaintain=(ImageView) findViewById(R.id.ivBlackImageMaintain);
		txtBatteryLifeMaintain=(TextView) findViewById(R.id.txtBatteryLifeMaintain);
		LoadPreferences();
		setColor();
		setSize();
		batteryLevel();
		animationBattery();
		// The built-in theme is used only when no custom path was loaded, and the custom file only
		// when no theme id was loaded; with neither stored, the layout's own background stays.
		if(theme!=-1&&customTheme.toString().trim().equalsIgnoreCase("")){
			setBatteryTheme(theme);
		}
		else if(!customTheme.toString().trim().equalsIgnoreCase("")&&theme==-1){
    		// decodeFile yields null when the path cannot be decoded, and the view is then left
    		// with no image.
    		myBitmap = BitmapFactory.decodeFile(customTheme.toString().trim());
    		ivBackGroundImageMaintain.setImageBitmap(myBitmap);
        }
	}
	// LOADING selected Settings from Shared Preference file
	private void LoadPreferences(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		isSmall=sharedPreferences.getBoolean("SIZE", false);
		isWhite=sharedPreferences.getBoolean("COLOR", false);
		// THEME is checked first, so when both keys are stored the custom path is never read and
		// customTheme stays empty.
		if(sharedPreferences.contains("THEME")){
			theme=sharedPreferences.getInt("THEME", R.id.llNatureThemeClub);
		}
		else if(sharedPreferences.contains("customTheme")){
			System.out.println("Loading custom prefs :: " +        sharedPreferences.getString("customTheme", "")  );
    	  	customTheme=sharedPreferences.getString("customTheme", "");
    	}
		
	}
	// Method for showing battery color depending upon preference settings
		private void setColor(){
			// COLOR true means white text; Settings writes this same key.
			if(isWhite){
				txtBatteryLifeMaintain.setTextColor(getResources().getColor(R.color.whiteorignle));
			}
			else {
				txtBatteryLifeMaintain.setTextColor(getResources().getColor(R.color.trueGreen));
			}
		}
	// Method for showing battery percentage size depending upon preference settings
			private void setSize() {
				// SIZE true selects the small percentage style; the key is shared with Settings.
				if(isSmall){
					txtBatteryLifeMaintain.setTextAppearance(this, R.style.batteryPerSizeSmall);
				}
				else {
					txtBatteryLifeMaintain.setTextAppearance(this, R.style.batteryPerSizeBig);
				}
			}
			// Setting selected themes to background
			private void setBatteryTheme(int selectedTheme) {
				// Maps each stored theme id to its drawable; an id with no case leaves the current
				// background unchanged.
				switch (selectedTheme) 
				{
				case R.id.llThemeColorRed:
					ivBackGroundImageMaintain.setImageResource(R.drawable.battery_red);
					break;
				case R.id.llThemeColorWhite:
					ivBackGroundImageMaintain.setImageResource(R.drawable.battery_white);
					break;
				case R.id.llThemeColorBlue:
					ivBackGroundImageMaintain.setImageResource(R.drawable.battery_blue);
					break;
				case R.id.llThemeColorYellow:
					ivBackGroundImageMaintain.setImageResource(R.drawable.battery_yellow);
					break;
				
				case R.id.llNatureThemeClub:
					ivBackGroundImageMaintain.setImageResource(R.drawable.a1);
					break;
				case R.id.llNatureThemeFlower:
					ivBackGroundImageMaintain.setImageResource(R.drawable.a2);
					break;
				case R.id.llNatureThemeSea:
					ivBackGroundImageMaintain.setImageResource(R.drawable.a3);
					break;
				case R.id.llNatureThemePlanet:
					ivBackGroundImageMaintain.setImageResource(R.drawable.a4);
					break;
				case R.id.llNatureThemeEarth:
					ivBackGroundImageMaintain.setImageResource(R.drawable.a5);
					break;
				case R.id.llNatureThemeCock:
					ivBackGroundImageMaintain.setImageResource(R.drawable.n6);
					break;
				case R.id.llNatureThemeSunrise:
					ivBackGroundImageMaintain.setImageResource(R.drawable.n7);
					break;
				case R.id.llNatureThemeRainbow:
					ivBackGroundImageMaintain.setImageResource(R.drawable.n8);
					break;
				case R.id.llNatureThemeYoungGirl:
					ivBackGroundImageMaintain.setImageResource(R.drawable.n9);
					break;
				case R.id.llNatureThemeLove:
					ivBackGroundImageMaintain.setImageResource(R.drawable.n10);
					break;
				case R.id.llWarThemeMilitary:
					ivBackGroundImageMaintain.setImageResource(R.drawable.m1);
					break;
				case R.id.llWarThemeBullet:
					ivBackGroundImageMaintain.setImageResource(R.drawable.m2);
					break;
				case R.id.llWarThemePistol:
					ivBackGroundImageMaintain.setImageResource(R.drawable.m3);
					break;
				case R.id.llWarThemeTank:
					ivBackGroundImageMaintain.setImageResource(R.drawable.m4);
					break;
				case R.id.llWarThemeFighterPlane:
					ivBackGroundImageMaintain.setImageResource(R.drawable.m5);
					break;
				case R.id.llAnimalThemeCat:
					ivBackGroundImageMaintain.setImageResource(R.drawable.s1);
					break;
				case R.id.llAnimalThemeDog:
					ivBackGroundImageMaintain.setImageResource(R.drawable.s2);
					break;
				case R.id.llAnimalThemeRabbit:
					ivBackGroundImageMaintain.setImageResource(R.drawable.s3);
					break;
				case R.id.llAnimalThemeTiger:
					ivBackGroundImageMaintain.setImageResource(R.drawable.s4);
					break;
				case R.id.llAnimalThemeLion:
					ivBackGroundImageMaintain.setImageResource(R.drawable.s5);
					break;
				case R.id.llSportsThemePingPong:
					ivBackGroundImageMaintain.setImageResource(R.drawable.sp1);
					break;
				case R.id.llSportsThemeFootball:
					ivBackGroundImageMaintain.setImageResource(R.drawable.sp2);
					break;
				case R.id.llSportsThemeBadminton:
					ivBackGroundImageMaintain.setImageResource(R.drawable.sp3);
					break;
				case R.id.llSportsThemeTennis:
					ivBackGroundImageMaintain.setImageResource(R.drawable.sp4);
					break;
				case R.id.llSportsThemeBasketball:
					ivBackGroundImageMaintain.setImageResource(R.drawable.sp5);
					break;
				default:
					break;
				}
			}
	// starting the animation on the battery icon once it has been measured
	private void animationBattery(){
		ViewTreeObserver vt1=ivBlackImageMaintain.getViewTreeObserver();
		// The listener stays registered for every later draw but acts only while either size is
		// still 0, so from here the animation starts once; returning true lets each draw go ahead.
		vt1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if(blackImageHeight==0||blackImageWidth==0){
					blackImageHeight=ivBlackImageMaintain.getMeasuredHeight();
					blackImageWidth=ivBlackImageMaintain.getMeasuredWidth();
					startAnimation();
				}
				return true;
			}
		});
	}
	// getting battery Level
	private void batteryLevel(){
	      BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver(){
      		@Override
             public void onReceive(Context context, Intent intent) {
                 // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the
                 // current state at once; unregistering inside the first callback makes this a
                 // one-time reading that does not follow later changes.
                 context.unregisterReceiver(this);
                 int rawlevel = intent.getIntExtra("level", -1);
                 int scale = intent.getIntExtra("scale", -1);
                 // Example: level 45 with scale 50 gives 45*100/50 = 90. If either extra is
                 // invalid, level keeps its previous value, and the label is still set from it.
                 if (rawlevel >= 0 && scale > 0) {
                     level = ( rawlevel * 100 ) / scale;
               		startAnimation();
                 }
               	 txtBatteryLifeMaintain.setText(level +"%");
             }
         };
         IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
         registerReceiver(batteryLevelReceiver, batteryLevelFilter); 
	}
	private void startAnimation(){
		// Example: an overlay 200 px high at level 80 gives 200*(75/100.0) = 150 px. With level
		// still -1 the factor is negative, so the shift goes downward.
		moveHeight=(int)(blackImageHeight*((level-5)/100.0f));
	    // Only the y end point moves, from 0 to -moveHeight, so the overlay slides up by
	    // moveHeight pixels over 2 seconds.
	    TranslateAnimation animation = new TranslateAnimation( 0, 0, 0, -moveHeight);
	    animation.setDuration(2000);
	    ivBlackImageMaintain.startAnimation(animation);
	    animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            	// A TranslateAnimation moves only the drawing. On end, the view's real height is
            	// set to blackImageHeight-moveHeight (50 px in the example above) so the result
            	// stays. blackImageHeight keeps the first measure, so a later run still computes
            	// from the full size.
            	ViewGroup.LayoutParams layoutParams = ivBlackImageMaintain.getLayoutParams();
        	    layoutParams.height = (blackImageHeight-moveHeight);
        	    layoutParams.width = blackImageWidth;
        	    ivBlackImageMaintain.setLayoutParams(layoutParams);
            }
        });
	}


}
