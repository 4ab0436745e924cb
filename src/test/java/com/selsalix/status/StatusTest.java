/*
 * Robolectric tests for Status, each after a sticky battery broadcast and with statusData reset
 * first. They check the percent text and its look, the per-use time rows, the overlay height,
 * listing only the entries chosen in Settings, the saved theme drawable, and a broadcast without a
 * scale.
 */
package com.selsalix.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selsalix.main.App;
import com.selsalix.main.Constants;
import com.selsalix.mainG.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

	@Before
	public void allEntries() {
		// Empty means all entries, so a list left over from another test does not shrink this
		// one's rows.
		Constants.statusData = new ArrayList<String>();
	}

	/**
	 * Renders one adapter row on its own and joins its name and time as "name = time", so both
	 * views of a row are checked in one string.
	 */
	private static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.tvInfoName)).getText() + " = "
				+ ((TextView) row.findViewById(R.id.tvInfoTime)).getText();
	}

	@Test
	public void showsLevelTimeLeftPerUseAndSlidesTheOverlay() {
		// 150 of 200 is expected to show as 75%.
		App.battery(150, 200);
		Status status = App.open(R.id.btnStatus, Status.class);

		TextView percent = (TextView) status.findViewById(R.id.txtBatteryLifeSatus);
		assertEquals("75%", percent.getText().toString());
		assertEquals(status.getResources().getColor(R.color.trueGreen), percent.getCurrentTextColor());
		assertEquals(56f, percent.getTextSize(), 0.1f);

		ListView list = (ListView) status.findViewById(R.id.lstBatteryInfo);
		assertEquals(12, list.getAdapter().getCount());
		// Rows 0, 6, 9 and 11 are checked against fixed strings; the Standby row has a space
		// before "hr" and the others do not.
		assertEquals("Standby Time = 202 hr 30min", row(list, 0));
		assertEquals("Talk Time = 4hr 43min", row(list, 6));
		assertEquals("Recharge Time = 0hr 54min", row(list, 9));
		assertEquals("Take Photo = 0hr 27min", row(list, 11));

		// The overlay slid up by 75 - 5 percent of its height and keeps what is left.
		View overlay = status.findViewById(R.id.ivBlackImageStatus);
		int height = ((View) overlay.getParent()).getHeight();
		assertEquals(height - (int) (height * 0.70f), overlay.getLayoutParams().height);
	}

	@Test
	public void listsOnlyTheEntriesChosenInSettings() {
		// Only Gaming and Wi-Fi are chosen: Status is expected to list just those two, in this
		// order, with their times at 100 percent.
		Constants.statusData = new ArrayList<String>(Arrays.asList("Gaming", "Wi-Fi"));
		App.battery(100, 100);
		Status status = App.open(R.id.btnStatus, Status.class);

		ListView list = (ListView) status.findViewById(R.id.lstBatteryInfo);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Gaming = 5hr 36min", row(list, 0));
		assertEquals("Wi-Fi = 9hr 0min", row(list, 1));
	}

	@Test
	public void followsTheSavedColourSizeAndTheme() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("COLOR", true).putBoolean("SIZE", true)
				.putInt("THEME", R.id.llWarThemeTank).commit();
		App.battery(40, 100);
		Status status = App.open(R.id.btnStatus, Status.class);

		TextView percent = (TextView) status.findViewById(R.id.txtBatteryLifeSatus);
		assertEquals(Color.WHITE, percent.getCurrentTextColor());
		assertEquals(24f, percent.getTextSize(), 0.1f);
		assertEquals(R.drawable.m4, shadowOf(((android.widget.ImageView) status
				.findViewById(R.id.ivBackGroundImageStatus)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aBroadcastWithoutAScaleLeavesMinusOne() {
		// No scale extra is sent, and -1% is expected.
		App.battery(50, -1);
		Status status = App.open(R.id.btnStatus, Status.class);
		assertEquals("-1%", ((TextView) status.findViewById(R.id.txtBatteryLifeSatus)).getText().toString());
	}
}
