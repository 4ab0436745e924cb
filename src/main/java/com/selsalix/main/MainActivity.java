/*
 * Launcher screen. onCreate inflates the main layout, creates the external-storage folder named by
 * Constants.DIRECTORY_PATH and registers the activity as click listener on five buttons. onClick
 * maps the tapped view's id to Status, Maintain, Theme, Tips or Settings and starts that screen
 * with an explicit Intent; no state is kept between taps.
 */
package com.selsalix.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selsalix.maintain.Maintain;
import com.selsalix.mainG.R;
import com.selsalix.settings.Settings;
import com.selsalix.status.Status;
import com.selsalix.theme.Theme;
import com.selsalix.tips.Tips;

import java.io.File;

/**
 * The launcher: one button for each screen.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Theme saves the chosen pictures here and expects the folder to exist.
		new File(Constants.DIRECTORY_PATH).mkdirs();

		// The activity handles all five buttons itself, so each id registered here needs a
		// matching case in onClick.
		findViewById(R.id.btnStatus).setOnClickListener(this);
		findViewById(R.id.btnMaintain).setOnClickListener(this);
		findViewById(R.id.btnTheme).setOnClickListener(this);
		findViewById(R.id.btnTips).setOnClickListener(this);
		findViewById(R.id.btnSettings).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id that matches no case falls through the switch and starts nothing.
		switch (v.getId()) {
		case R.id.btnStatus:
			startActivity(new Intent(this, Status.class));
			break;
		case R.id.btnMaintain:
			startActivity(new Intent(this, Maintain.class));
			break;
		case R.id.btnTheme:
			startActivity(new Intent(this, Theme.class));
			break;
		case R.id.btnTips:
			startActivity(new Intent(this, Tips.class));
			break;
		case R.id.btnSettings:
			startActivity(new Intent(this, Settings.class));
			break;
		}
	}
}
