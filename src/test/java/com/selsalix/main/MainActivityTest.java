/*
 * Drives the launcher end to end: App.open taps each of the five buttons on a freshly set up
 * launcher, checks that the started Intent names the expected screen and brings that screen up,
 * and finally the themes folder must exist.
 */
package com.selsalix.main;

import static org.junit.Assert.assertTrue;

import com.selsalix.mainG.R;
import com.selsalix.maintain.Maintain;
import com.selsalix.settings.Settings;
import com.selsalix.status.Status;
import com.selsalix.theme.Theme;
import com.selsalix.tips.Tips;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachButtonOpensItsScreen() {
		// Sent first, so a level of 50 of 100 is already sticky when Status and Maintain start.
		App.battery(50, 100);
		App.open(R.id.btnStatus, Status.class);
		App.open(R.id.btnMaintain, Maintain.class);
		App.open(R.id.btnTheme, Theme.class);
		App.open(R.id.btnTips, Tips.class);
		App.open(R.id.btnSettings, Settings.class);
		assertTrue(new File(Constants.DIRECTORY_PATH).isDirectory());
	}
}
