/*
 * Robolectric tests for Maintain, each reached through the launcher after a sticky battery
 * broadcast. They check the percent text with its colour and size under default and saved
 * preferences, the boost text, the black overlay's height, a saved custom picture, and a broadcast
 * without a scale.
 */
package com.selsalix.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalix.main.App;
import com.selsalix.mainG.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaintainTest {

	@Test
	public void showsLevelAndTheBoostText() {
		// Level 150 of scale 200 is expected to show as 75%, the ratio as a percent.
		App.battery(150, 200);
		Maintain maintain = App.open(R.id.btnMaintain, Maintain.class);

		TextView percent = (TextView) maintain.findViewById(R.id.txtBatteryLifeMaintain);
		assertEquals("75%", percent.getText().toString());
		assertEquals(maintain.getResources().getColor(R.color.trueGreen), percent.getCurrentTextColor());
		// With no saved SIZE the text is expected at 56 pixels; the second test saves SIZE true
		// and expects 24.
		assertEquals(56f, percent.getTextSize(), 0.1f);
		String boost = ((TextView) maintain.findViewById(R.id.txtBatteryBoostMaintain)).getText().toString();
		assertTrue(boost, boost.startsWith("Boost battery life:"));

		View overlay = maintain.findViewById(R.id.ivBlackImageMaintain);
		int height = ((View) overlay.getParent()).getHeight();
		// The overlay is expected to keep what is left after 70 percent of its parent's height, 75
		// minus 5; for a 1000 px parent that is 1000 - 700 = 300.
		assertEquals(height - (int) (height * 0.70f), overlay.getLayoutParams().height);
	}

	@Test
	public void followsTheSavedColourSizeAndCustomPicture() throws Exception {
		// A 30x60 JPEG whose path goes into customTheme; the shown bitmap is expected at the same
		// 30x60, so this screen shows it unscaled.
		File picture = App.jpeg("custom.jpg", 30, 60);
		// COLOR and SIZE true select the whiteorignle colour and the 24 px size; commit writes
		// synchronously, before the screen reads them.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("COLOR", true).putBoolean("SIZE", true)
				.putString("customTheme", picture.getPath()).commit();
		App.battery(40, 100);
		Maintain maintain = App.open(R.id.btnMaintain, Maintain.class);

		TextView percent = (TextView) maintain.findViewById(R.id.txtBatteryLifeMaintain);
		assertEquals("40%", percent.getText().toString());
		assertEquals(maintain.getResources().getColor(R.color.whiteorignle), percent.getCurrentTextColor());
		assertEquals(24f, percent.getTextSize(), 0.1f);
		Bitmap shown = ((BitmapDrawable) ((ImageView) maintain
				.findViewById(R.id.ivBackGroundImageMaintain)).getDrawable()).getBitmap();
		assertEquals(30, shown.getWidth());
		assertEquals(60, shown.getHeight());
	}

	@Test
	public void aBroadcastWithoutAScaleLeavesMinusOne() {
		// A scale of -1 makes App.battery leave out the scale extra, and the screen is then
		// expected to show -1%.
		App.battery(50, -1);
		Maintain maintain = App.open(R.id.btnMaintain, Maintain.class);
		assertEquals("-1%", ((TextView) maintain.findViewById(R.id.txtBatteryLifeMaintain)).getText().toString());
	}
}
