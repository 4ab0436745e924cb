/*
 * Shows a battery status screen. It reads the charge once from the battery-changed broadcast and
 * turns it into a percentage. From that it estimates the remaining minutes for twelve activities,
 * each scaled linearly from a full-charge figure, and lists them with icons. A black overlay on
 * the battery image slides up in proportion to the level. That happens once the overlay has been
 * measured and the level has arrived, whichever comes last. Text colour, text size and the
 * background come from default shared preferences, and the list adapter reads the hour and minute
 * fields when rows are drawn.
 */
package com.selsalix.status;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selsalix.main.Constants;
import com.selsalix.mainG.R;

import java.util.ArrayList;

public class Status extends Activity {

	private ListView lstbatterInfo;
	/**
	 * Public and static, so the list outlives this activity. onCreate refills it from
	 * statusContent, and setTime may swap it for Constants.statusData. MyAdapter reads row names
	 * from it and matches them by exact string.
	 */
	public static ArrayList<String> statusList;
	private ImageView ivBackGroundImageStatus, ivBlackImageStatus;
	/**
	 * Measured size of the black overlay, captured in a pre-draw pass; zero means not measured
	 * yet. moveHeight is kept so onAnimationEnd can shrink the view by the same distance it slid.
	 */
	private int blackImageHeight = 0, moveHeight = 0, blackImageWidth;
	/**
	 * Battery percentage from 0 to 100. It stays -1 until the broadcast reports a valid level and
	 * scale.
	 */
	int level = -1;
	private TextView txtBatteryLifeSatus;
	private boolean isSmall;
	private boolean isWhite;
	// theme id loaded from the preferences, -1 when none is set..
	private int theme = -1;
	/**
	 * File path of a custom background image, empty when none is stored.
	 */
	private String customTheme = "";
	/**
	 * Default row labels in display order. getView matches these exact strings, so renaming one
	 * here means renaming it there too.
	 */
	private String[] statusContent = { "Standby Time", "Audio Playback",
			"Blutooth Audio", "YouTube Playback", "Video Playback", "Wi-Fi",
			"Talk Time", "Internet Use", "Gaming", "Recharge Time",
			"Record Video", "Take Photo" };
	private Bitmap myBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.status);

		lstbatterInfo = (ListView) findViewById(R.id.lstBatteryInfo);
		ivBackGroundImageStatus = (ImageView) findViewById(R.id.ivBackGroundImageStatus);
		ivBlackImageStatus = (ImageView) findViewById(R.id.ivBlackImageStatus);
		txtBatteryLifeSatus = (TextView) findViewById(R.id.txtBatteryLifeSatus);

		statusList = new ArrayList<String>();

		for (int i = 0; i < statusContent.length; i++) {
			statusList.add(statusContent[i]);
		}

		// The receiver runs after onCreate returns, so the returned level would still be -1 here.
		// The preference-driven setup below therefore runs before any level is known.
		batteryLevel();
		LoadPreferences();
		setColor();
		setSize();
		animationBattery();
		// Only one branch can apply, because LoadPreferences reads customTheme only when THEME is
		// absent. With neither key stored, the layout's default image stays.
		if (theme != -1 && customTheme.toString().trim().equalsIgnoreCase("")) {
			setBatteryTheme(theme);
		} else if (!customTheme.toString().trim().equalsIgnoreCase("")
				&& theme == -1) {

			// decodeFile returns null when the path cannot be decoded, and that null is passed
			// straight to the view.
			myBitmap = BitmapFactory
					.decodeFile(customTheme.toString().trim());
			ivBackGroundImageStatus.setImageBitmap(myBitmap);
		}

	}

	/**
	 * Estimated remaining minutes per activity at the current level, filled by getTime.
	 */
	private int timeStandBy, timeAudioPlay, timeBlutoothPlay, timeYoutubePlay,
			timeVideoPlay, timeWiFi, timeTalkTime, timeInternet, timeGame,
			timeRecharge, timeRecordVideo, timeTakePhoto;

	/**
	 * Whole hours split off the minute values by setTime and read by MyAdapter.getView.
	 */
	private int timeStandByHr, timeAudioPlayHr, timeBlutoothPlayHr, timeYoutubePlayHr,
			timeVideoPlayHr, timeWiFiHr, timeTalkTimeHr, timeInternetHr, timeGameHr,
			timeRechargeHr, timeRecordVideoHr, timeTakePhotoHr;
	
	/**
	 * Minutes left over after the hours are split off.
	 */
	private int timeStandByMin, timeAudioPlayMin, timeBlutoothPlayMin, timeYoutubePlayMin,
	timeVideoPlayMin, timeWiFiMin, timeTalkTimeMin, timeInternetMin, timeGameMin,
	timeRechargeMin, timeRecordVideoMin, timeTakePhotoMin;
	
	// This method will fill the time according to battery level;
	private void getTime(int level) {

		// Each figure is a full-charge value in minutes scaled by level with integer division, so
		// fractions are dropped. At level 50, standby is 50*16200/100 = 8100 and talk time is
		// 50*3780/1000 = 189. At level -1, standby comes out as -162.
		timeStandBy = (level * (27 * 60 * 10)) / 100;
		timeAudioPlay = (level * (3 * 60 * 12)) / 100;
		timeBlutoothPlay = (level * (9 * 60)) / 100;
		timeYoutubePlay = (level * 9 * 60) / 100;
		timeVideoPlay = (level * 9 * 60) / 100;
		timeWiFi = (level * 9 * 60) / 100;
		timeTalkTime = (level * 630 * 6) / 1000;
		timeInternet = (level * 9 * 6 * 6) / 100;
		timeGame = (level * 56 * 6) / 100;
		// Counts down instead of up: 216 minutes at 0%, none at 100%, and 216 - 108 = 108 at 50%.
		timeRecharge = 216 - ((level * 216) / 100);
		timeRecordVideo = (level * 135) / 100;
		timeTakePhoto = (level * 36) / 100;
		
	}

	private void setTime() {
		
		// Integer / and % give whole hours and leftover minutes, e.g. 8100 gives 135 hr 0 min and
		// 189 gives 3 hr 9 min. A negative value gives both parts the sign, so -162 gives -2 hr
		// -42 min.
		timeStandByHr = timeStandBy / 60;
		timeStandByMin = timeStandBy % 60;
		
		timeAudioPlayHr = timeAudioPlay / 60;
		timeAudioPlayMin = timeAudioPlay % 60;
		
		timeBlutoothPlayHr = timeBlutoothPlay / 60;
		timeBlutoothPlayMin = timeBlutoothPlay % 60;
		
		timeYoutubePlayHr = timeYoutubePlay / 60;
		timeYoutubePlayMin = timeYoutubePlay % 60;
		
		timeVideoPlayHr = timeVideoPlay / 60;
		timeVideoPlayMin = timeVideoPlay % 60;
		
		timeWiFiHr = timeWiFi / 60;
		timeWiFiMin = timeWiFi % 60;
		
		timeTalkTimeHr = timeTalkTime / 60;
		timeTalkTimeMin = timeTalkTime % 60;
		
		timeInternetHr = timeInternet / 60;
		timeInternetMin = timeInternet % 60;
		
		timeGameHr = timeGame / 60;
		timeGameMin = timeGame % 60;
		
		timeRechargeHr = timeRecharge / 60;
		timeRechargeMin = timeRecharge % 60;
		
		timeRecordVideoHr = timeRecordVideo / 60;
		timeRecordVideoMin = timeRecordVideo % 60;
		
		timeTakePhotoHr = timeTakePhoto / 60;
		timeTakePhotoMin = timeTakePhoto % 60;
		
		// When Constants.statusData has entries it becomes the row list, so its membership and
		// order decide which rows appear. Only names that match statusContent get an icon and a
		// time.
		if (Constants.statusData.size() > 0) {
			statusList.clear();
			statusList = Constants.statusData;
			// The adapter captures the list size in its constructor, so the list must already be
			// in place when it is built here.
			lstbatterInfo.setAdapter(new MyAdapter(Status.this));

		} else {
			lstbatterInfo.setAdapter(new MyAdapter(Status.this));
		}
	}

	// Load the preferences into the variables...
	private void LoadPreferences() {
		// THEME wins over customTheme; the custom path is read only when no THEME key exists.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		isSmall = prefs.getBoolean("SIZE", false);
		isWhite = prefs.getBoolean("COLOR", false);
		if (prefs.contains("THEME")) {
			theme = prefs.getInt("THEME", R.id.llNatureThemeClub);
		} else if (prefs.contains("customTheme")) {
			System.out.println("Loading custom prefs :: "
					+ prefs.getString("customTheme", ""));
			customTheme = prefs.getString("customTheme", "");
		}

	}

	// Set the color according to the user choice
	private void setColor() {
		// Called from onCreate and again from the battery receiver after the percentage text is
		// set.
		if (isWhite) {
			txtBatteryLifeSatus.setTextColor(Color.WHITE);
		} else {
			txtBatteryLifeSatus.setTextColor(getResources().getColor(R.color.trueGreen));
		}
	}

	// Set the size of the percentage according to the user choice..
	private void setSize() {
		// Setting the size...
		if (isSmall) {
			// The receiver calls setColor again later, so the chosen colour is applied after this
			// style.
			txtBatteryLifeSatus.setTextAppearance(Status.this,
					(R.style.batteryPerSizeSmall));
		} else {
			txtBatteryLifeSatus.setTextAppearance(Status.this,
					(R.style.batteryPerSizeBig));
		}
	}

	// applying theme set by the user to the current view
	private void setBatteryTheme(int selectedTheme) {

		// Maps the stored view id of the chosen theme to a background drawable. An id not listed
		// here leaves the layout's default image.
		switch (selectedTheme) {
		case R.id.llThemeColorRed:
			ivBackGroundImageStatus.setImageResource(R.drawable.battery_red);
			break;
		case R.id.llThemeColorWhite:
			ivBackGroundImageStatus.setImageResource(R.drawable.battery_white);
			break;
		case R.id.llThemeColorBlue:
			ivBackGroundImageStatus.setImageResource(R.drawable.battery_blue);
			break;
		case R.id.llThemeColorYellow:
			ivBackGroundImageStatus.setImageResource(R.drawable.battery_yellow);
			break;
		case R.id.llNatureThemeClub:
			ivBackGroundImageStatus.setImageResource(R.drawable.a1);
			break;
		case R.id.llNatureThemeFlower:
			ivBackGroundImageStatus.setImageResource(R.drawable.a2);
			break;
		case R.id.llNatureThemeSea:
			ivBackGroundImageStatus.setImageResource(R.drawable.a3);
			break;
		case R.id.llNatureThemePlanet:
			ivBackGroundImageStatus.setImageResource(R.drawable.a4);
			break;
		case R.id.llNatureThemeEarth:
			ivBackGroundImageStatus.setImageResource(R.drawable.a5);
			break;
		case R.id.llNatureThemeCock:
			ivBackGroundImageStatus.setImageResource(R.drawable.n6);
			break;
		case R.id.llNatureThemeSunrise:
			ivBackGroundImageStatus.setImageResource(R.drawable.n7);
			break;
		case R.id.llNatureThemeRainbow:
			ivBackGroundImageStatus.setImageResource(R.drawable.n8);
			break;
		case R.id.llNatureThemeYoungGirl:
			ivBackGroundImageStatus.setImageResource(R.drawable.n9);
			break;
		case R.id.llNatureThemeLove:
			ivBackGroundImageStatus.setImageResource(R.drawable.n10);
			break;
		case R.id.llWarThemeMilitary:
			ivBackGroundImageStatus.setImageResource(R.drawable.m1);
			break;
		case R.id.llWarThemeBullet:
			ivBackGroundImageStatus.setImageResource(R.drawable.m2);
			break;
		case R.id.llWarThemePistol:
			ivBackGroundImageStatus.setImageResource(R.drawable.m3);
			break;
		case R.id.llWarThemeTank:
			ivBackGroundImageStatus.setImageResource(R.drawable.m4);
			break;
		case R.id.llWarThemeFighterPlane:
			ivBackGroundImageStatus.setImageResource(R.drawable.m5);
			break;
		case R.id.llAnimalThemeCat:
			ivBackGroundImageStatus.setImageResource(R.drawable.s1);
			break;
		case R.id.llAnimalThemeDog:
			ivBackGroundImageStatus.setImageResource(R.drawable.s2);
			break;
		case R.id.llAnimalThemeRabbit:
			ivBackGroundImageStatus.setImageResource(R.drawable.s3);
			break;
		case R.id.llAnimalThemeTiger:
			ivBackGroundImageStatus.setImageResource(R.drawable.s4);
			break;
		case R.id.llAnimalThemeLion:
			ivBackGroundImageStatus.setImageResource(R.drawable.s5);
			break;

		case R.id.llSportsThemePingPong:
			ivBackGroundImageStatus.setImageResource(R.drawable.sp1);
			break;
		case R.id.llSportsThemeFootball:
			ivBackGroundImageStatus.setImageResource(R.drawable.sp2);
			break;
		case R.id.llSportsThemeBadminton:
			ivBackGroundImageStatus.setImageResource(R.drawable.sp3);
			break;
		case R.id.llSportsThemeTennis:
			ivBackGroundImageStatus.setImageResource(R.drawable.sp4);
			break;
		case R.id.llSportsThemeBasketball:
			ivBackGroundImageStatus.setImageResource(R.drawable.sp5);
			break;
		
		}
	}

	private void animationBattery() {

		// The overlay's size is only known after layout, so this listener captures it on the first
		// draw pass where both dimensions are non-zero. The listener stays registered and returns
		// true so every draw proceeds. The zero check stops it from restarting the animation on
		// later frames, including the relayout caused by onAnimationEnd.
		ViewTreeObserver vt1 = ivBlackImageStatus.getViewTreeObserver();
		vt1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (blackImageHeight == 0 || blackImageWidth == 0) {
					blackImageHeight = ivBlackImageStatus.getMeasuredHeight();
					blackImageWidth = ivBlackImageStatus.getMeasuredWidth();

					// If the level has not arrived yet, this run uses -1, and the receiver calls
					// startAnimation again once the level is known. If the level arrived first,
					// this call is the one that animates with the measured height.
					startAnimation();
				}
				return true;
			}
		});

	}

	// This will get the battery level of the handset..
	private int batteryLevel() {
		// ACTION_BATTERY_CHANGED is sticky, so the current state is delivered right after
		// registering. The receiver unregisters itself on its first delivery, so the screen shows
		// one snapshot and does not follow later changes.
		BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				context.unregisterReceiver(this);
				int rawlevel = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				// Normalises the reading to percent, e.g. rawlevel 45 with scale 50 gives 90. When
				// either extra is missing, level keeps its old value (-1 at first) and no
				// animation starts, but the text and times still update.
				if (rawlevel >= 0 && scale > 0) {
					level = (rawlevel * 100) / scale;
					startAnimation();
				}
				txtBatteryLifeSatus.setText(level + "%");
				// Set the battery percentage color..
				setColor();
				getTime(level);
				setTime();
			}
		};
		IntentFilter batteryLevelFilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryLevelReceiver, batteryLevelFilter);

		return level;
	}

	// Animation to the black view...
	private void startAnimation() {
		// The slide distance is the overlay height times (level - 5)%. With height 400 and level
		// 80 the overlay moves 400*0.75 = 300 px. Below 5%, and at -1, the value is negative: -1
		// gives -24, so the overlay moves down.
		moveHeight = (int) ((blackImageHeight) * ((level - 5) / 100f));
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
				-moveHeight);
		// Attaching the listener after startAnimation still works, because the animation only
		// begins on a later draw pass.
		animation.setDuration(2000);
		ivBlackImageStatus.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// TranslateAnimation only moves the drawing, so when it ends the view's real
				// height is set to blackImageHeight - moveHeight, e.g. 400 - 300 = 100 px. The
				// captured width is reapplied with it.
				ViewGroup.LayoutParams layoutParams = ivBlackImageStatus
						.getLayoutParams();
				layoutParams.height = blackImageHeight - moveHeight;
				layoutParams.width = blackImageWidth;
				ivBlackImageStatus.setLayoutParams(layoutParams);

			}
		});
	}

	/**
	 * Builds rows from statusList and the enclosing activity's hour and minute fields. setTime
	 * creates a new adapter instead of notifying this one.
	 */
	private class MyAdapter extends BaseAdapter {

		private View customView;
		private LayoutInflater inflater;
		/**
		 * The row count is fixed at construction, so later changes to statusList do not change
		 * getCount.
		 */
		private int size = 0;

		private class Holder {
			private TextView tvStatus;
			private TextView tvName;
			private ImageView ivIcon;
		}

		public MyAdapter(Context context) {
			size = statusList.size();
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public Object getItem(int position) {

			// Returns the boxed position, not the row's name.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled rows reuse the Holder stored as the view's tag, so findViewById runs only
			// when a row is first inflated.
			customView = convertView;
			Holder holder;

			if (customView == null) {
				customView = inflater.inflate(R.layout.liststyle, parent,
						false);
				holder = new Holder();

				holder.ivIcon = (ImageView) customView
						.findViewById(R.id.ivInfoImage);
				holder.tvName = (TextView) customView
						.findViewById(R.id.tvInfoName);
				holder.tvStatus = (TextView) customView
						.findViewById(R.id.tvInfoTime);

				customView.setTag(holder);
			} else {
				holder = (Holder) customView.getTag();
			}

			holder.tvName.setText(statusList.get(position));

			// Row content is chosen by exact label match. A label not in this chain keeps whatever
			// icon and time text the view already had: layout defaults for a fresh view, the
			// previous row's values for a recycled one.
			if (statusList.get(position).equals("Standby Time")) {
				holder.ivIcon.setImageResource(R.drawable.standby_2x);
				holder.tvStatus.setText(timeStandByHr + " hr " + timeStandByMin + "min");
			} else if (statusList.get(position).equals("Audio Playback")) {
				holder.ivIcon.setImageResource(R.drawable.audio_2x);
				holder.tvStatus.setText(timeAudioPlayHr + "hr " + timeAudioPlayMin + "min");
			} else if (statusList.get(position).equals("Blutooth Audio")) {
				holder.ivIcon.setImageResource(R.drawable.bluetooth_2x);
				holder.tvStatus.setText(timeBlutoothPlayHr + "hr " + timeBlutoothPlayMin + "min");
			} else if (statusList.get(position).equals("YouTube Playback")) {
				holder.ivIcon.setImageResource(R.drawable.utube_gree_2x);
				holder.tvStatus.setText(timeYoutubePlayHr + "hr " + timeYoutubePlayMin + "min");
			} else if (statusList.get(position).equals("Video Playback")) {
				holder.ivIcon.setImageResource(R.drawable.video_green_2x);
				holder.tvStatus.setText(timeVideoPlayHr + "hr " + timeVideoPlayMin + "min");
			} else if (statusList.get(position).equals("Wi-Fi")) {
				holder.ivIcon.setImageResource(R.drawable.wirless_gree_2x);
				holder.tvStatus.setText(timeWiFiHr + "hr " + timeWiFiMin + "min");
			} else if (statusList.get(position).equals("Talk Time")) {
				holder.ivIcon.setImageResource(R.drawable.three3g_2x);
				holder.tvStatus.setText(timeTalkTimeHr + "hr " + timeTalkTimeMin + "min");
			} else if (statusList.get(position).equals("Internet Use")) {
				holder.ivIcon.setImageResource(R.drawable.inter_3g_green_2x);
				holder.tvStatus.setText(timeInternetHr + "hr " + timeInternetMin + "min");
			} else if (statusList.get(position).equals("Gaming")) {
				holder.ivIcon.setImageResource(R.drawable.three3dgame_2x);
				holder.tvStatus.setText(timeGameHr + "hr " + timeGameMin + "min");
			} else if (statusList.get(position).equals("Recharge Time")) {
				holder.ivIcon.setImageResource(R.drawable.charge_timee_2x);
				holder.tvStatus.setText(timeRechargeHr + "hr " + timeRechargeMin + "min");
			} else if (statusList.get(position).equals("Record Video")) {
				holder.ivIcon.setImageResource(R.drawable.record_2x);
				holder.tvStatus.setText(timeRecordVideoHr + "hr " + timeRecordVideoMin + "min");
			} else if (statusList.get(position).equals("Take Photo")) {
				holder.ivIcon.setImageResource(R.drawable.take_photo_2x);
				holder.tvStatus.setText(timeTakePhotoHr + "hr " + timeTakePhotoMin + "min");
			}

			return customView;
		}
	}

}
