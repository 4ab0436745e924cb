/*
 * Robolectric tests for Theme. A premade theme is chosen, marked and kept in the THEME preference,
 * which clears customTheme. Custom rows are added and removed, each with a row in table theme. A
 * row's picture comes from the library or the camera through an "Add Photo!" dialog and is saved
 * as a 174x590 JPEG under the themes folder. Choosing a custom row saves customTheme and clears
 * THEME, and Status shows the same picture.
 */
package com.selsalix.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsalix.main.App;
import com.selsalix.main.Constants;
import com.selsalix.mainG.R;
import com.selsalix.status.Status;

import java.io.File;

import media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static LinearLayout rows(Theme theme) {
		return (LinearLayout) theme.findViewById(R.id.llPremadeTheme);
	}

	/**
	 * getCreatedFromResId gives the resource a drawable came from, so a resource-backed background
	 * can be compared with an R.drawable id.
	 */
	private static int shownResource(Activity screen, int imageView) {
		return shadowOf(((ImageView) screen.findViewById(imageView)).getDrawable()).getCreatedFromResId();
	}

	private static Bitmap shownBitmap(View parent, int imageView) {
		return ((BitmapDrawable) ((ImageView) parent.findViewById(imageView)).getDrawable()).getBitmap();
	}

	/** The th_image_path of each row of table theme, in order. */
	private static String paths() {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
		db.open();
		Cursor c = db.selectAll("theme");
		StringBuilder paths = new StringBuilder();
		// The cursor is expected on its first row; each path is followed by '|', so two blank rows
		// give " | |" and no rows give "".
		for (int i = 0; i < c.getCount(); i++, c.moveToNext()) {
			paths.append(c.getString(2)).append('|');
		}
		c.close();
		db.close();
		return paths.toString();
	}

	/** Taps the row's set-picture button and picks the entry of the "Add Photo!" dialog. */
	private static Intent setPicture(Theme theme, int row, int entry) {
		// Each custom row has its own set-picture button; the row index picks which one is tapped.
		rows(theme).getChildAt(row).findViewById(R.id.ivSetThemeBG).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Add Photo!", shadowOf(dialog).getTitle().toString());
		// Entry 0 is expected to start a camera capture, entry 1 a chooser wrapped around a pick
		// intent.
		shadowOf(dialog).clickOnItem(entry);
		// Returned so the test can deliver a result to it with receiveResult.
		return shadowOf(theme).getNextStartedActivityForResult().intent;
	}

	private static void assertSavedPicture(Theme theme, int row, String path) {
		// Whatever the source size, the saved file is expected at 174x590 and the row's thumbnail
		// 174 wide.
		assertTrue(path, path.startsWith(Constants.DIRECTORY_PATH + "/") && path.endsWith(".jpg"));
		Bitmap saved = BitmapFactory.decodeFile(path);
		assertEquals(174, saved.getWidth());
		assertEquals(590, saved.getHeight());
		assertEquals(174, shownBitmap(rows(theme).getChildAt(row), R.id.ivCapture).getWidth());
	}

	@Test
	public void aPremadeThemeIsShownMarkedSavedAndRestored() {
		// A stale customTheme that must be removed once a premade theme is chosen.
		prefs().edit().putString("customTheme", "/old.jpg").commit();
		Theme theme = App.open(R.id.btnTheme, Theme.class);
		theme.findViewById(R.id.llNatureThemeSea).performClick();

		assertEquals(R.drawable.a3, shownResource(theme, R.id.ivBackGroundImage));
		assertEquals(R.id.llNatureThemeSea, prefs().getInt("THEME", -1));
		assertFalse(prefs().contains("customTheme"));

		theme = App.open(R.id.btnTheme, Theme.class);
		assertEquals(R.drawable.a3, shownResource(theme, R.id.ivBackGroundImage));
		// Child 2 of each premade row is its mark; after reopening only the saved theme's mark is
		// VISIBLE.
		for (int id : new int[] { R.id.llThemeColorRed, R.id.llNatureThemeSea, R.id.llSportsThemeBasketball }) {
			View mark = ((LinearLayout) theme.findViewById(id)).getChildAt(2);
			assertEquals(id == R.id.llNatureThemeSea ? View.VISIBLE : View.INVISIBLE, mark.getVisibility());
		}
	}

	@Test
	public void addAndRemoveCustomRowsKeepTheChosenTheme() {
		Theme theme = App.open(R.id.btnTheme, Theme.class);
		theme.findViewById(R.id.llNatureThemeSea).performClick();
		View remove = theme.findViewById(R.id.btnRemoveThemes);
		// Remove is hidden while there are no custom rows.
		assertEquals(View.INVISIBLE, remove.getVisibility());
		theme.findViewById(R.id.btnAddThemes).performClick();
		theme.findViewById(R.id.btnAddThemes).performClick();
		assertEquals(2, rows(theme).getChildCount());
		// A new row stores a single space as its path.
		assertEquals(" | |", paths());
		assertEquals(View.VISIBLE, remove.getVisibility());

		// Remove drops one screen row and one table row; the premade choice and its mark stay.
		remove.performClick();
		assertEquals(1, rows(theme).getChildCount());
		assertEquals(" |", paths());
		assertEquals(R.id.llNatureThemeSea, prefs().getInt("THEME", -1));
		assertEquals(View.VISIBLE, ((LinearLayout) theme.findViewById(R.id.llNatureThemeSea)).getChildAt(2).getVisibility());

		// Reopening rebuilds the rows from the table, so the count and Remove's visibility carry
		// over.
		theme = App.open(R.id.btnTheme, Theme.class);
		assertEquals(1, rows(theme).getChildCount());
		remove = theme.findViewById(R.id.btnRemoveThemes);
		assertEquals(View.VISIBLE, remove.getVisibility());
		remove.performClick();
		assertEquals(0, rows(theme).getChildCount());
		assertEquals("", paths());
		assertEquals(View.INVISIBLE, remove.getVisibility());
	}

	@Test
	public void aPictureFromTheLibraryIsScaledSavedAndStoredForItsRow() throws Exception {
		// Registers MediaProvider under MediaStore's authority, so a query on the picked Uri
		// returns the file's DATA path.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		ContentValues picked = new ContentValues();
		// A 1200x800 source, wider than tall, still ends at 174x590.
		picked.put(MediaStore.Images.Media.DATA, App.jpeg("picked.jpg", 1200, 800).getPath());
		Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picked);
		Theme theme = App.open(R.id.btnTheme, Theme.class);
		theme.findViewById(R.id.btnAddThemes).performClick();
		theme.findViewById(R.id.btnAddThemes).performClick();

		Intent chooser = setPicture(theme, 0, 1);
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The result carries the inserted Uri as its data, as a gallery pick does.
		shadowOf(theme).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));

		String path = paths().split("\\|")[0];
		assertSavedPicture(theme, 0, path);
		// The row's tag is expected to hold the saved path, and only the row that got a picture
		// has one.
		assertEquals(path, rows(theme).getChildAt(0).getTag().toString());
		assertEquals(null, rows(theme).getChildAt(1).getTag());
	}

	@Test
	public void aPhotoFromTheCameraIsScaledSavedAndStoredForItsRow() throws Exception {
		Theme theme = App.open(R.id.btnTheme, Theme.class);
		theme.findViewById(R.id.btnAddThemes).performClick();

		Intent capture = setPicture(theme, 0, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera result carries no data: Theme is expected to read temp.jpg from external
		// storage and delete it afterwards.
		File photo = App.jpeg("temp.jpg", 2400, 1600);
		shadowOf(theme).receiveResult(capture, Activity.RESULT_OK, null);

		String path = paths().split("\\|")[0];
		assertSavedPicture(theme, 0, path);
		assertFalse(photo.exists());

		// After reopening, the tag is rebuilt from the stored path.
		theme = App.open(R.id.btnTheme, Theme.class);
		assertEquals(path, rows(theme).getChildAt(0).getTag().toString());
	}

	@Test
	public void aCancelledPickChangesNothing() {
		Theme theme = App.open(R.id.btnTheme, Theme.class);
		theme.findViewById(R.id.btnAddThemes).performClick();
		// A cancelled result keeps the blank path and sets no tag.
		shadowOf(theme).receiveResult(setPicture(theme, 0, 1), Activity.RESULT_CANCELED, null);
		assertEquals(" |", paths());
		assertEquals(null, rows(theme).getChildAt(0).getTag());
	}

	@Test
	public void choosingACustomRowMarksSavesAndShowsItsPicture() throws Exception {
		Theme theme = App.open(R.id.btnTheme, Theme.class);
		theme.findViewById(R.id.btnAddThemes).performClick();
		theme.findViewById(R.id.btnAddThemes).performClick();
		// A premade theme is chosen first so the test can see its mark cleared by the custom row.
		theme.findViewById(R.id.llThemeColorBlue).performClick();
		Intent capture = setPicture(theme, 1, 0);
		App.jpeg("temp.jpg", 300, 500);
		shadowOf(theme).receiveResult(capture, Activity.RESULT_OK, null);
		String path = paths().split("\\|")[1];

		View row = rows(theme).getChildAt(1);
		// Tapping a custom row is expected to move the mark to it, clear the premade mark, save
		// its path as customTheme and remove THEME.
		row.performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.ivSelectedTheme).getVisibility());
		assertEquals(View.INVISIBLE, rows(theme).getChildAt(0).findViewById(R.id.ivSelectedTheme).getVisibility());
		assertEquals(View.INVISIBLE, ((LinearLayout) theme.findViewById(R.id.llThemeColorBlue)).getChildAt(2).getVisibility());
		assertEquals(path, prefs().getString("customTheme", null));
		assertFalse(prefs().contains("THEME"));
		// A height of 590 shows that the saved picture, not a resource, is the background.
		assertEquals(590, shownBitmap(theme.findViewById(android.R.id.content), R.id.ivBackGroundImage).getHeight());

		App.battery(50, 100);
		// Status is expected to show the same saved picture.
		Status status = App.open(R.id.btnStatus, Status.class);
		assertEquals(590, shownBitmap(status.findViewById(android.R.id.content), R.id.ivBackGroundImageStatus).getHeight());

		theme = App.open(R.id.btnTheme, Theme.class);
		// Row 0 has no picture, so tapping it leaves customTheme and the background unchanged.
		rows(theme).getChildAt(0).performClick();
		assertEquals(path, prefs().getString("customTheme", null));
		assertEquals(590, shownBitmap(theme.findViewById(android.R.id.content), R.id.ivBackGroundImage).getHeight());
	}
}
