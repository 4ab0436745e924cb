/*
 * Lets the user set the battery percentage colour and size, browse alarm sounds, and choose which
 * status entries to keep. Colour and size are stored as booleans under COLOR and SIZE in the
 * default shared preferences, the keys the battery screen reads. Each pair of images acts as a
 * toggle: tapping the visible one stores the opposite value and swaps which image shows. Two
 * dialogs are built on the first showDialog call. One lists the sounds and marks the tapped one.
 * The other is a multi-choice list whose checks are mirrored into the static statusList, which is
 * also published through Constants.statusData.
 */
package com.selsalix.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.selsalix.main.Constants;
import com.selsalix.mainG.R;

import java.util.ArrayList;

public class Settings extends Activity implements View.OnClickListener {
	
	private LinearLayout llAlarmSelection,llStatusSelection;
	private ImageView ivBatterPercentageSizeSmall,ivBatterPercentageSizeBig;
	private ImageView ivBatteryPercentageColorgreen,ivBatteryPercentageColorwhite;
	private TextView txtBatteryLifeSatus;
	private ToggleButton tgbReminderCharge;
	private boolean isSmall,isWhite;

	private ListView lstAlarmSounds,lstStatus;
	private ImageView ivSelectedSound,ivSelectedStatus;
	private SharedPreferences sharedPreferences;
	/**
	 * Order matters to AlarmAdapter: index 0 gets the top-row background and the last index gets
	 * the bottom-row one.
	 */
	private String[] soundContent={"Baby voice","Bird call","Bus","Car alarm","Church Bell","Game",
			"Guitar western","Hopeful electric pi...","Human eat slurp","Jazz","Mobile ring tone",
			"Pendulum Clock","Piano String","Pistol shooting","Plane","Punjabi RnB","Space Ship",
			"Space whale","Star Circus","Tiger" 
	};
	/**
	 * Positions in the status dialog match indexes here; the click handler relies on this to
	 * compare checks with statusList.
	 */
	private String[] statusContent={
			"Standby Time","Audio Playback","Blutooth Audio","YouTube Playback","Video Playback",
			"Wi-Fi","Talk Time","Internet Use","Gaming","Recharge Time","Record Video","Take Photo"
		};
	/**
	 * Static, and refilled with every entry each time onCreate runs, so any earlier selection is
	 * replaced by the full list.
	 */
	public static ArrayList<String>statusList;
	private SparseBooleanArray checked;
		/**
		 * Dialog ids passed to showDialog and matched in onCreateDialog.
		 */
		static final int ALARM_ID = 0;
		static final int STATUS_ID =1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		ivBatteryPercentageColorgreen=(ImageView) findViewById(R.id.IvBatterPercentageColorGreenSettings);
		ivBatteryPercentageColorwhite=(ImageView) findViewById(R.id.ivBatteryPercentageColorWhiteSettings);
		ivBatterPercentageSizeSmall=(ImageView) findViewById(R.id.ivPercentageSizeSmallSettings);
		ivBatterPercentageSizeBig=(ImageView) findViewById(R.id.ivPercentageSizeBigSettings);
		txtBatteryLifeSatus=(TextView) findViewById(R.id.txtBatteryLifeSatus);
		llAlarmSelection=(LinearLayout) findViewById(R.id.llAlarmSelection);
		llStatusSelection=(LinearLayout) findViewById(R.id.llStatusSelection);
		tgbReminderCharge=(ToggleButton) findViewById(R.id.tgbReminderChargeSettingsxml);
		
		
		// Must be set before LoadPreferences and before any click, since both that method and
		// SavePreferences read it.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// LOADING selected Settings from Shared Preference file
		LoadPreferences();
		
		setColor(); 
		setSize();
		
		statusList= new ArrayList<String>();
		for (int i = 0; i < statusContent.length; i++) {
			statusList.add(statusContent[i]);
		}
		// registering the click listeners
		llAlarmSelection.setOnClickListener(this);
		llStatusSelection.setOnClickListener(this);
		ivBatteryPercentageColorgreen.setOnClickListener(this);
		ivBatteryPercentageColorwhite.setOnClickListener(this);
		ivBatterPercentageSizeSmall.setOnClickListener(this);
		ivBatterPercentageSizeBig.setOnClickListener(this);
	
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			// Green is visible only when COLOR is false, so tapping it stores true (white) and
			// setColor then swaps in the white image; the white case does the reverse.
			case R.id.IvBatterPercentageColorGreenSettings:
				SavePreferences("COLOR",true);
				LoadPreferences();
				setColor();
				break;
			case R.id.ivBatteryPercentageColorWhiteSettings:
				SavePreferences("COLOR",false);
				LoadPreferences();
				setColor();
				break;
			// Small is visible only when SIZE is true, so tapping it stores false and the big
			// image is shown; the big case does the reverse.
			case R.id.ivPercentageSizeSmallSettings:
				SavePreferences("SIZE",false);
				LoadPreferences();
				setSize();
				break;
			case R.id.ivPercentageSizeBigSettings:
				SavePreferences("SIZE", true);
				LoadPreferences();
				setSize();
				break;
			case R.id.llAlarmSelection:
				// showDialog calls onCreateDialog only the first time for each id and reuses that
				// dialog afterwards.
				showDialog(ALARM_ID);
				break;
			case R.id.llStatusSelection:
				showDialog(STATUS_ID);
				break;
		}
		
	}
	// Method for saving selections to shared preference file
	private void SavePreferences(String key, boolean value) {
		SharedPreferences.Editor editor =sharedPreferences.edit();
		editor.putBoolean(key, value); 
		// commit writes the change to storage before returning, ahead of the LoadPreferences call
		// that follows in onClick.
		editor.commit();
	}
	// LOADING selected Settings from Shared Preference file
	private void LoadPreferences(){
		isSmall=sharedPreferences.getBoolean("SIZE", false);
		isWhite=sharedPreferences.getBoolean("COLOR", false);
	}
	// Method for showing battery color depending upon preference settings
	private void setColor(){
		if(isWhite){
			ivBatteryPercentageColorgreen.setVisibility(View.GONE);
			ivBatteryPercentageColorwhite.setVisibility(View.VISIBLE);
		}
		else {
			ivBatteryPercentageColorwhite.setVisibility(View.GONE);
			ivBatteryPercentageColorgreen.setVisibility(View.VISIBLE);
		}
	}
	// Method for showing battery percentage size depending upon preference settings
	private void setSize() {
		if(isSmall){
			ivBatterPercentageSizeBig.setVisibility(View.GONE);
			ivBatterPercentageSizeSmall.setVisibility(View.VISIBLE);
		}
		else {
			ivBatterPercentageSizeSmall.setVisibility(View.GONE);
			ivBatterPercentageSizeBig.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog =null;
		switch (id) 
		{
			case ALARM_ID:
				// Full-screen black theme without a title bar; the layout must hold a ListView
				// with the platform list id, since that is the id looked up below.
				dialog =new Dialog(Settings.this,android.R.style.Theme_Black_NoTitleBar);
				dialog.setContentView(R.layout.alarm_sound);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				});
				lstAlarmSounds=(ListView) dialog.findViewById(android.R.id.list);
				// AlarmAdapter inflates its own row layout, so the simple_list_item_1 resource
				// passed here does not shape the rows.
				lstAlarmSounds.setAdapter(new AlarmAdapter(Settings.this,android.R.layout.simple_list_item_1, R.id.txtSoundName, soundContent));
				lstAlarmSounds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						Toast.makeText(Settings.this, parent.getItemAtPosition(position).toString()+" clicked", Toast.LENGTH_LONG).show();
						// Only the tapped sound keeps its mark.
						for (int i = 0; i < parent.getChildCount(); i++) {
							parent.getChildAt(i).findViewById(R.id.ivSelectedSound).setVisibility(View.INVISIBLE);
						}
						ivSelectedSound=(ImageView) v.findViewById(R.id.ivSelectedSound);
						ivSelectedSound.setVisibility(View.VISIBLE);
					}
				});
				break;
			case STATUS_ID:
				dialog =new Dialog(Settings.this,android.R.style.Theme_Black_NoTitleBar);
				dialog.setContentView(R.layout.status_list);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				});
				lstStatus=(ListView) dialog.findViewById(android.R.id.list);
				ArrayAdapter<String> status=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_multiple_choice, statusContent);
				lstStatus.setAdapter(status);
				lstStatus.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				// Every entry starts checked, which matches statusList as onCreate fills it;
				// because the dialog is reused, this runs once per activity instance.
				for(int i=0;i<statusContent.length;i++){
					lstStatus.setItemChecked(i, true);
				}
			
				lstStatus.setItemsCanFocus(false);
				lstStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
						// Reconciles statusList with the whole checked set, not just the tapped
						// row: an unchecked entry is removed and a newly checked one is appended
						// at the end. Example: unchecking Wi-Fi (position 5) removes it, and
						// checking it again puts it after Take Photo rather than back in its
						// place.
						checked=lstStatus.getCheckedItemPositions();
						for ( int i =0; i < statusContent.length; i++) {
							if(statusList.contains(statusContent[i]) && !checked.get(i)){
								statusList.remove(statusContent[i]);
							}
							else if(!statusList.contains(statusContent[i]) && checked.get(i)){
								statusList.add(statusContent[i]);
							}
						}
						// Assigns the same list object, so Constants.statusData also sees later
						// changes made here.
						Constants.statusData = statusList;
					}
				});
				break;
		}
		return dialog;
	}
	
	
	private class AlarmAdapter extends ArrayAdapter<String> {


		public AlarmAdapter(Context context, int resource, int textViewResourceId,String[] strings) {
			super(context, resource, textViewResourceId, strings);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return setList(position, parent);
		}

		private View setList(int position, ViewGroup parent) {
			 // A new row is inflated on every call and convertView is not reused; the
			 // ivSelectedSound field is overwritten with each new row's mark view.
			 View row = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
	                	R.layout.alarm_sound_style, parent, false);
	        LinearLayout llSoundListStyle=(LinearLayout) row.findViewById(R.id.llSoundListStyle);
	        ivSelectedSound=(ImageView) row.findViewById(R.id.ivSelectedSound);
	        TextView txtSoundName=(TextView) row.findViewById(R.id.txtSoundName);
	        // Position 0 is tested first, so in a one-item list that row gets the top background;
	        // middle rows keep the row layout's own background.
	        if(position==0){
	        	llSoundListStyle.setBackgroundResource(R.drawable.top_row_d);
	        }
	        else if(position==soundContent.length-1){
	        	llSoundListStyle.setBackgroundResource(R.drawable.btm_row_d);
	        }
	        txtSoundName.setText(soundContent[position]);
	        return row;
		}
	}
}
