/*
 * Robolectric tests for Settings, opened through the launcher: two toggle pairs for percent colour
 * and size, whose saved flags are read back and then seen on Status; the alarm-sound dialog with
 * its row count, names, end-row backgrounds and single selection mark; and the status-entry
 * dialog, whose check marks edit Constants.statusData and so the rows Status lists.
 */
package com.selsalix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selsalix.main.App;
import com.selsalix.main.Constants;
import com.selsalix.mainG.R;
import com.selsalix.status.Status;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void allEntries() {
		// statusData is static and outlives each test; resetting it to empty restores the state in
		// which all entries count as chosen.
		Constants.statusData = new ArrayList<String>();
	}

	/**
	 * False when the key was never saved.
	 */
	private static boolean pref(String key) {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean(key, false);
	}

	/**
	 * Each setting is a pair of image views, one expected VISIBLE and the other GONE.
	 */
	private static void assertShown(Settings settings, int shown, int hidden) {
		assertEquals(View.VISIBLE, settings.findViewById(shown).getVisibility());
		assertEquals(View.GONE, settings.findViewById(hidden).getVisibility());
	}

	/** Taps the row that opens a dialog and returns the dialog's list, laid out. */
	private static ListView dialogList(Settings settings, int row) {
		settings.findViewById(row).performClick();
		// Runs pending main-looper work so the dialog is shown and its list laid out before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
	}

	private static void tap(ListView list, int position) {
		// getChildAt counts only laid-out rows, so the adapter position is shifted by the first
		// visible one; position 4 with first visible 0 is child 4.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	@Test
	public void percentageColourAndSizeAreSwitchedSavedAndShownOnStatus() {
		Settings settings = App.open(R.id.btnSettings, Settings.class);
		int green = R.id.IvBatterPercentageColorGreenSettings, white = R.id.ivBatteryPercentageColorWhiteSettings;
		int small = R.id.ivPercentageSizeSmallSettings, big = R.id.ivPercentageSizeBigSettings;
		// Defaults: the green and the big buttons are the ones showing.
		assertShown(settings, green, white);
		assertShown(settings, big, small);

		// Tapping the visible button of a pair flips its saved flag and swaps which of the two is
		// shown.
		settings.findViewById(green).performClick();
		assertTrue(pref("COLOR"));
		assertShown(settings, white, green);
		settings.findViewById(big).performClick();
		assertTrue(pref("SIZE"));
		assertShown(settings, small, big);

		// The broadcast must be sent before Status is opened.
		App.battery(80, 100);
		TextView percent = (TextView) App.open(R.id.btnStatus, Status.class).findViewById(R.id.txtBatteryLifeSatus);
		assertEquals(Color.WHITE, percent.getCurrentTextColor());
		assertEquals(24f, percent.getTextSize(), 0.1f);

		settings.findViewById(white).performClick();
		assertFalse(pref("COLOR"));
		assertShown(settings, green, white);
		settings.findViewById(small).performClick();
		assertFalse(pref("SIZE"));
		assertShown(settings, big, small);
	}

	@Test
	public void alarmSoundsAreListedAndATapMarksTheSound() {
		Settings settings = App.open(R.id.btnSettings, Settings.class);
		ListView list = dialogList(settings, R.id.llAlarmSelection);
		// Twenty sounds, Baby voice first and Tiger last; only the two end rows get the top and
		// bottom backgrounds, a middle row none.
		assertEquals(20, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		View middle = list.getAdapter().getView(1, null, list);
		View last = list.getAdapter().getView(19, null, list);
		assertEquals("Baby voice", ((TextView) first.findViewById(R.id.txtSoundName)).getText().toString());
		assertEquals("Tiger", ((TextView) last.findViewById(R.id.txtSoundName)).getText().toString());
		assertEquals(R.drawable.top_row_d, shadowOf(first.getBackground()).getCreatedFromResId());
		assertNull(middle.getBackground());
		assertEquals(R.drawable.btm_row_d, shadowOf(last.getBackground()).getCreatedFromResId());

		tap(list, 2);
		// Position 2 is expected to toast "Bus clicked".
		assertEquals("Bus clicked", ShadowToast.getTextOfLatestToast());
		assertMarked(list, 2);
		// A second tap moves the mark, so only one row ever shows it.
		tap(list, 4);
		assertMarked(list, 4);
	}

	private static void assertMarked(ListView list, int position) {
		// Only laid-out children are checked: the tapped position must show its mark and every
		// other row be INVISIBLE.
		for (int i = 0; i < list.getChildCount(); i++) {
			int mark = list.getChildAt(i).findViewById(R.id.ivSelectedSound).getVisibility();
			assertEquals(i == position ? View.VISIBLE : View.INVISIBLE, mark);
		}
	}

	@Test
	public void uncheckingAndCheckingAStatusEntryChangesTheStatusList() {
		Settings settings = App.open(R.id.btnSettings, Settings.class);
		ListView list = dialogList(settings, R.id.llStatusSelection);
		// With statusData empty all 12 entries start checked.
		assertEquals(12, list.getAdapter().getCount());
		for (int i = 0; i < 12; i++) {
			assertTrue(list.isItemChecked(i));
		}

		// Unchecking position 1 removes Audio Playback, leaving 11 entries in statusData and 11
		// rows on Status.
		tap(list, 1);
		assertEquals(11, Constants.statusData.size());
		assertFalse(Constants.statusData.contains("Audio Playback"));
		App.battery(80, 100);
		ListView rows = (ListView) App.open(R.id.btnStatus, Status.class).findViewById(R.id.lstBatteryInfo);
		assertEquals(11, rows.getAdapter().getCount());

		// Checking it again appends it at the end, index 11, not back at position 1.
		tap(list, 1);
		assertEquals(12, Constants.statusData.size());
		assertEquals("Audio Playback", Constants.statusData.get(11));
	}
}
