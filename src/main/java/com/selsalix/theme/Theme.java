/*
 * Lets the user choose a battery background, either one of the fixed premade drawables or a custom
 * row whose picture comes from the camera or the gallery. onCreate reads the saved choice from the
 * default shared preferences and builds one custom row for each record of the "theme" table. It
 * then wires the premade layouts to onClick and gives each row its own listeners. Tapping a row's
 * set-picture image stores that row's number and views in fields and calls selectPhoto;
 * onActivityResult then shrinks the result to 174 by 590, writes it as a JPEG, tags the row with
 * the file's path and stores the path in the table. Preferences hold either an int "THEME" (a
 * premade layout id) or a string "customTheme" (a picture path), and saving one removes the other.
 * New rows are inserted at index themePosition and removal takes the last child, so view index,
 * counter and th_no stay in step.
 */
package com.selsalix.theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsalix.main.Constants;
import com.selsalix.mainG.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 
 * 
 *         The Class Theme will ask user to select theme of his/her choice.
 * 
 */
public class Theme extends Activity implements OnClickListener {
	
    /**
     * Receives the custom rows inflated from theme_inflater. removeTheme, deselectCustomThemes and
     * setBatteryTheme(String) all walk its children, and each child is expected to contain an
     * ivSelectedTheme view.
     */
    private LinearLayout llPremadeTheme;
	/**
	 * Premade theme layouts. Each keeps its selection mark at child index 2, which
	 * setThemeSelection toggles, and its view id is the value saved under "THEME".
	 */
	private LinearLayout llThemeColorRed;
	private LinearLayout llThemeColorWhite;
	private LinearLayout llThemeColorBlue;
	private LinearLayout llThemeColorYellow;

	private LinearLayout llNatureThemeClub;
	private LinearLayout llNatureThemeFlower;
	private LinearLayout llNatureThemeSea;
	private LinearLayout llNatureThemePlanet;
	private LinearLayout llNatureThemeEarth;
	private LinearLayout llNatureThemeCock;
	private LinearLayout llNatureThemeSunrise;
	private LinearLayout llNatureThemeRainbow;
	private LinearLayout llNatureThemeYoungGirl;
	private LinearLayout llNatureThemeLove;

	private LinearLayout llWarThemeMilitary;
	private LinearLayout llWarThemeBullet;
	private LinearLayout llWarThemePistol;
	private LinearLayout llWarThemeTank;
	private LinearLayout llWarThemeFighter;

	private LinearLayout llAnimalThemeCat;
	private LinearLayout llAnimalThemeDog;
	private LinearLayout llAnimalThemeRabbit;
	private LinearLayout llAnimalThemeTiger;
	private LinearLayout llAnimalThemeLion;

	private LinearLayout llSportsThemePingPong;
	private LinearLayout llSportsThemeFootball;
	private LinearLayout llSportsThemeBadminton;
	private LinearLayout llSportsThemeTennis;
	private LinearLayout llSportsThemeBasketball;

	// Region for all the variables
	private int theme = -1;
	/**
	 * btnRemoveThemes is shown as soon as one custom row exists and made invisible again when the
	 * container has no children.
	 */
	private Button btnAddThemes, btnRemoveThemes;
	/**
	 * ivBackGroundImage previews the current theme. ivSetThemeBG and ivCapture point into the row
	 * most recently inflated or tapped; ivCapture is the row thumbnail that onActivityResult
	 * fills.
	 */
	private ImageView ivBackGroundImage, ivSetThemeBG, ivCapture;
	/**
	 * One entry per row shown; removing a row drops one. Its size decides which background a row gets.
	 */
	private ArrayList<Integer> counter;
	/**
	 * Row number parsed from the tapped set-picture image's tag. saveImagePath uses it to choose
	 * the table record, so it is set in the tap handler before selectPhoto opens the dialog.
	 */
	private int layoutPosition;
	/**
	 * Replaced by a fresh adapter before each database use and closed right after that use.
	 */
	private DbAdapter dbAdapter;
	/**
	 * Row whose tag receives the saved picture path in onActivityResult; the tap handler repoints
	 * it at the tapped row.
	 */
	private LinearLayout llThemeParent;
	/**
	 * Next row number, used both as the view index and as th_no for the next added row. After
	 * onCreate it equals the number of records loaded; for example, three records become rows 0, 1
	 * and 2, and it ends at 3.
	 */
	private int themePosition;
	/**
	 * Last decoded row picture. onCreate also uses it as the background preview when that row's
	 * path equals the saved custom theme.
	 */
	private Bitmap myBitmap;
	/**
	 * imageBatteryThemeThumbPath comes from the "Path" extra and seeds the thumbnail of newly
	 * added rows. customTheme is the saved picture path and stays empty unless "customTheme" was
	 * stored without "THEME".
	 */
	private String imageBatteryThemeThumbPath = "", customTheme = "";
	
	//Endregion
	
	private final int SELECT_FILE = 1, REQUEST_CAMERA = 0;
	
	/**
	 * Preferences load first so the row loop can compare each record's path with customTheme.
	 * Listeners and the saved selection are applied only after every row exists, so
	 * setBatteryTheme(String) can find its row among the container's children.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme);
		
		// Load preferences
		LoadPreferences();

		// Find View By Id

		llPremadeTheme = (LinearLayout) findViewById(R.id.llPremadeTheme);

		llThemeColorRed = (LinearLayout) findViewById(R.id.llThemeColorRed);
		llThemeColorWhite = (LinearLayout) findViewById(R.id.llThemeColorWhite);
		llThemeColorBlue = (LinearLayout) findViewById(R.id.llThemeColorBlue);
		llThemeColorYellow = (LinearLayout) findViewById(R.id.llThemeColorYellow);

		llNatureThemeClub = (LinearLayout) findViewById(R.id.llNatureThemeClub);
		llNatureThemeFlower = (LinearLayout) findViewById(R.id.llNatureThemeFlower);
		llNatureThemeSea = (LinearLayout) findViewById(R.id.llNatureThemeSea);
		llNatureThemePlanet = (LinearLayout) findViewById(R.id.llNatureThemePlanet);
		llNatureThemeEarth = (LinearLayout) findViewById(R.id.llNatureThemeEarth);
		llNatureThemeCock = (LinearLayout) findViewById(R.id.llNatureThemeCock);
		llNatureThemeSunrise = (LinearLayout) findViewById(R.id.llNatureThemeSunrise);
		llNatureThemeRainbow = (LinearLayout) findViewById(R.id.llNatureThemeRainbow);
		llNatureThemeYoungGirl = (LinearLayout) findViewById(R.id.llNatureThemeYoungGirl);
		llNatureThemeLove = (LinearLayout) findViewById(R.id.llNatureThemeLove);

		llWarThemeMilitary = (LinearLayout) findViewById(R.id.llWarThemeMilitary);
		llWarThemeBullet = (LinearLayout) findViewById(R.id.llWarThemeBullet);
		llWarThemePistol = (LinearLayout) findViewById(R.id.llWarThemePistol);
		llWarThemeTank = (LinearLayout) findViewById(R.id.llWarThemeTank);
		llWarThemeFighter = (LinearLayout) findViewById(R.id.llWarThemeFighterPlane);

		llAnimalThemeCat = (LinearLayout) findViewById(R.id.llAnimalThemeCat);
		llAnimalThemeDog = (LinearLayout) findViewById(R.id.llAnimalThemeDog);
		llAnimalThemeRabbit = (LinearLayout) findViewById(R.id.llAnimalThemeRabbit);
		llAnimalThemeTiger = (LinearLayout) findViewById(R.id.llAnimalThemeTiger);
		llAnimalThemeLion = (LinearLayout) findViewById(R.id.llAnimalThemeLion);

		llSportsThemePingPong = (LinearLayout) findViewById(R.id.llSportsThemePingPong);
		llSportsThemeFootball = (LinearLayout) findViewById(R.id.llSportsThemeFootball);
		llSportsThemeBadminton = (LinearLayout) findViewById(R.id.llSportsThemeBadminton);
		llSportsThemeTennis = (LinearLayout) findViewById(R.id.llSportsThemeTennis);
		llSportsThemeBasketball = (LinearLayout) findViewById(R.id.llSportsThemeBasketball);

		ivBackGroundImage = (ImageView) findViewById(R.id.ivBackGroundImage);

		counter = new ArrayList<Integer>();

		btnAddThemes = (Button) findViewById(R.id.btnAddThemes);
		btnRemoveThemes = (Button) findViewById(R.id.btnRemoveThemes);

		// The extra is optional; without it new rows keep the layout's default thumbnail.
		if (getIntent().getExtras() != null) {
			imageBatteryThemeThumbPath = getIntent().getExtras().getString(
					"Path");
		}

		// Select Theme from Db here and fill all table themes
		dbAdapter = new DbAdapter(this);
 		dbAdapter.open();
		// Column 2 of each record is read as the picture path. Rows are numbered by cursor order
		// from themePosition, starting at 0, and th_no is not read here.
		final Cursor c = dbAdapter.selectAll("theme");
		
		if (c != null) {
			final int size = c.getCount();
			if (size > 0) {
				c.moveToFirst();
				LayoutInflater li = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				for (int i = 0; i < size; i++) {
					View customView = li.inflate(R.layout.theme_inflater, null);
					// ivSetThemeBG, ivCapture and llThemeParent are fields reassigned for every
					// row. A tap on a row's ivSetThemeBG points them at that row, and
					// onActivityResult writes its image through those fields.
					ivSetThemeBG = (ImageView) customView
							.findViewById(R.id.ivSetThemeBG);
					ivCapture = (ImageView) customView
							.findViewById(R.id.ivCapture);
					// One counter entry per row; its size picks the row background below.
					counter.add(themePosition);
					
					LinearLayout llNewThemeAdd = (LinearLayout) customView
							.findViewById(R.id.llNewThemeAdd);
					llThemeParent = (LinearLayout) customView
							.findViewById(R.id.llThemeParent);

					/*
					 * Set position tag for the layout. so that we know at which
					 * row we want to change battery theme. and save it the cell
					 * of the table.
					 */
					llNewThemeAdd.getChildAt(3).setTag(themePosition);
					System.out.println("SharedPrefs :: " + customTheme);
					System.out.println("Cursor value :: "
							+ c.getString(2).toString().trim());
					// Column 2 holds the image path. A blank path leaves the row's default
					// thumbnail and no tag, and never matches the saved custom theme.
					if (!c.getString(2).toString().trim()
							.equalsIgnoreCase("")) {
						myBitmap = BitmapFactory.decodeFile(c.getString(2)
								.toString().trim());
						if (myBitmap != null)
							ivCapture.setImageBitmap(myBitmap);
						if (customTheme.toString().trim()
								.equalsIgnoreCase(c.getString(2).toString().trim())) {
							ImageView ivSelectedTheme = (ImageView) customView
									.findViewById(R.id.ivSelectedTheme);
							ivSelectedTheme.setVisibility(View.VISIBLE);
							ivBackGroundImage.setImageBitmap(myBitmap);
						}
						// Set tag. A row without a picture keeps no tag, like a newly added row.
						llThemeParent.setTag(c.getString(2).toString().trim());
					}

					// The handler parses its view's own tag as the row number, so the view at
					// child index 3 of llNewThemeAdd is expected to be this image. It then climbs
					// two parents to reach the row's llThemeParent, so the layout must keep that
					// nesting.
					ivSetThemeBG.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							layoutPosition = Integer.parseInt(v.getTag()
									.toString().trim());
							llThemeParent = (LinearLayout) v.getParent().getParent();
							ivCapture = (ImageView) llThemeParent.findViewById(R.id.ivCapture);
							selectPhoto();
						}
					});
					if (llThemeParent.getTag() != null) {
						String imagePath = llThemeParent.getTag().toString()
								.trim();
						ivCapture.setImageURI(Uri.parse(imagePath));
					}
					// Tapping a row hides every premade mark (the -1 matches no case) and every
					// row mark, then shows this row's mark. Only a row with a tagged path is saved
					// as "customTheme" and shown as the background; an untagged row is marked but
					// nothing is stored.
					llThemeParent.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							ImageView iv = (ImageView) v
									.findViewById(R.id.ivSelectedTheme);
							setThemeSelection(-1);
							deselectCustomThemes();
							iv.setVisibility(View.VISIBLE);
							if (v.getTag() != null) {
								SavePreferences("customTheme", v.getTag()
										.toString().trim());
								ivBackGroundImage.setImageBitmap(BitmapFactory
										.decodeFile(v.getTag().toString()
												.trim()));
							}
						}
					});
					// The first row gets top_row and later ones get row. For example, the first
					// record leaves counter size 1 and gets top_row, and the second gets row.
					if (counter.size() > 1) {
						llNewThemeAdd.setBackgroundResource(R.drawable.row);
					} else {
						llNewThemeAdd
								.setBackgroundResource(R.drawable.top_row);
					}

					// Rows are appended in cursor order, so themePosition equals the current child
					// count at each insert.
					llPremadeTheme.addView(customView, themePosition);
					
					btnRemoveThemes.setVisibility(View.VISIBLE);
					// Advancing here leaves themePosition equal to the row count once the loop
					// ends.
					themePosition++;
					c.moveToNext();
				}
			}
			// The cursor is closed before the adapter that produced it.
			c.close();
		}
		dbAdapter.close();
		// With no records, the remove button stays hidden.
		if (counter.size() == 0) {
			btnRemoveThemes.setVisibility(View.INVISIBLE);
		}


		/*
		 * Add on click listener to all the views in current form.
		 */
		btnAddThemes.setOnClickListener(this);
		btnRemoveThemes.setOnClickListener(this);

		llThemeColorRed.setOnClickListener(this);
		llThemeColorWhite.setOnClickListener(this);
		llThemeColorBlue.setOnClickListener(this);
		llThemeColorYellow.setOnClickListener(this);

		llNatureThemeClub.setOnClickListener(this);
		llNatureThemeFlower.setOnClickListener(this);
		llNatureThemeSea.setOnClickListener(this);
		llNatureThemePlanet.setOnClickListener(this);
		llNatureThemeEarth.setOnClickListener(this);
		llNatureThemeCock.setOnClickListener(this);
		llNatureThemeSunrise.setOnClickListener(this);
		llNatureThemeRainbow.setOnClickListener(this);
		llNatureThemeYoungGirl.setOnClickListener(this);
		llNatureThemeLove.setOnClickListener(this);

		llWarThemeMilitary.setOnClickListener(this);
		llWarThemeBullet.setOnClickListener(this);
		llWarThemePistol.setOnClickListener(this);
		llWarThemeTank.setOnClickListener(this);
		llWarThemeFighter.setOnClickListener(this);

		llAnimalThemeCat.setOnClickListener(this);
		llAnimalThemeDog.setOnClickListener(this);
		llAnimalThemeRabbit.setOnClickListener(this);
		llAnimalThemeTiger.setOnClickListener(this);
		llAnimalThemeLion.setOnClickListener(this);

		llSportsThemePingPong.setOnClickListener(this);
		llSportsThemeFootball.setOnClickListener(this);
		llSportsThemeBadminton.setOnClickListener(this);
		llSportsThemeTennis.setOnClickListener(this);
		llSportsThemeBasketball.setOnClickListener(this);

		/*
		 * Setting theme as previously selected theme.
		 */
		if (theme != -1 && customTheme.toString().trim().equalsIgnoreCase("")) {
			// A saved premade id sets its drawable and mark.
			setBatteryTheme(theme);
		} else if (!customTheme.toString().trim().equalsIgnoreCase("")
				&& theme == -1) {
			// A saved custom path only gets its row's mark here; the background was already set in
			// the row loop when a record's path matched.
			setBatteryTheme(customTheme);
		}
	}

	/**
	 * Each premade layout shows its drawable. After the switch, the clicked id is marked and saved
	 * under "THEME", which also drops any custom choice. The add and remove buttons return first.
	 */
	public void onClick(final View v) {
		switch (v.getId()) {
		// addThemes uses themePosition as the new row's index and tag, and addThemesInDB inserts a
		// record with the same th_no before the counter advances. For example, with rows 0 and 1
		// present, the new row and record both get 2 and themePosition becomes 3.
		case R.id.btnAddThemes:
			addThemes();
			addThemesInDB();
			themePosition++;
			// Adding or removing a row chooses no theme, so the saved choice and marks stay.
			return;
		// The decrement comes first so removeTheme deletes the record numbered like the last row.
		// With themePosition 3, it drops to 2, and record 2 is deleted along with the last view.
		case R.id.btnRemoveThemes:
			themePosition--;
			removeTheme();
			return;
		case R.id.llThemeColorRed:
			ivBackGroundImage.setImageResource(R.drawable.battery_red);
			break;
		case R.id.llThemeColorWhite:
			ivBackGroundImage.setImageResource(R.drawable.battery_white);
			break;
		case R.id.llThemeColorBlue:
			ivBackGroundImage.setImageResource(R.drawable.battery_blue);
			break;
		case R.id.llThemeColorYellow:
			ivBackGroundImage.setImageResource(R.drawable.battery_yellow);
			break;
		case R.id.llNatureThemeClub:
			ivBackGroundImage.setImageResource(R.drawable.a1);
			break;
		case R.id.llNatureThemeFlower:
			ivBackGroundImage.setImageResource(R.drawable.a2);
			break;
		case R.id.llNatureThemeSea:
			ivBackGroundImage.setImageResource(R.drawable.a3);
			break;
		case R.id.llNatureThemePlanet:
			ivBackGroundImage.setImageResource(R.drawable.a4);
			break;
		case R.id.llNatureThemeEarth:
			ivBackGroundImage.setImageResource(R.drawable.a5);
			break;
		case R.id.llNatureThemeCock:
			ivBackGroundImage.setImageResource(R.drawable.n6);
			break;
		case R.id.llNatureThemeSunrise:
			ivBackGroundImage.setImageResource(R.drawable.n7);
			break;
		case R.id.llNatureThemeRainbow:
			ivBackGroundImage.setImageResource(R.drawable.n8);
			break;
		case R.id.llNatureThemeYoungGirl:
			ivBackGroundImage.setImageResource(R.drawable.n9);
			break;
		case R.id.llNatureThemeLove:
			ivBackGroundImage.setImageResource(R.drawable.n10);
			break;
		case R.id.llWarThemeMilitary:
			ivBackGroundImage.setImageResource(R.drawable.m1);
			break;
		case R.id.llWarThemeBullet:
			ivBackGroundImage.setImageResource(R.drawable.m2);
			break;
		case R.id.llWarThemePistol:
			ivBackGroundImage.setImageResource(R.drawable.m3);
			break;
		case R.id.llWarThemeTank:
			ivBackGroundImage.setImageResource(R.drawable.m4);
			break;
		case R.id.llWarThemeFighterPlane:
			ivBackGroundImage.setImageResource(R.drawable.m5);
			break;
		case R.id.llAnimalThemeCat:
			ivBackGroundImage.setImageResource(R.drawable.s1);
			break;
		case R.id.llAnimalThemeDog:
			ivBackGroundImage.setImageResource(R.drawable.s2);
			break;
		case R.id.llAnimalThemeRabbit:
			ivBackGroundImage.setImageResource(R.drawable.s3);
			break;
		case R.id.llAnimalThemeTiger:
			ivBackGroundImage.setImageResource(R.drawable.s4);
			break;
		case R.id.llAnimalThemeLion:
			ivBackGroundImage.setImageResource(R.drawable.s5);
			break;
		case R.id.llSportsThemePingPong:
			ivBackGroundImage.setImageResource(R.drawable.sp1);
			break;
		case R.id.llSportsThemeFootball:
			ivBackGroundImage.setImageResource(R.drawable.sp2);
			break;
		case R.id.llSportsThemeBadminton:
			ivBackGroundImage.setImageResource(R.drawable.sp3);
			break;
		case R.id.llSportsThemeTennis:
			ivBackGroundImage.setImageResource(R.drawable.sp4);
			break;
		case R.id.llSportsThemeBasketball:
			ivBackGroundImage.setImageResource(R.drawable.sp5);
			break;

		}

		// Shows this layout's mark and hides every custom row mark. Saving the int then removes
		// "customTheme", so a premade pick replaces any custom one.
		setThemeSelection(v.getId());

		 
		SavePreferences("THEME", v.getId());
	}

	

	/**
	 * Only RESULT_OK is handled, so a cancelled capture or pick leaves the row unchanged. The
	 * request code picks the source: the camera wrote its picture to temp.jpg, while a gallery
	 * pick returns a content URI in data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			ImageUtil imageUtil = new ImageUtil();
			if (requestCode == REQUEST_CAMERA) {
				File f = new File(Environment.getExternalStorageDirectory()
						.toString());
				// Searches the external storage root for temp.jpg, the file selectPhoto named as
				// the capture output. If no such file is listed, f stays the directory, no picture
				// is decoded, and the outer catch ends the handler with a stack trace.
				for (File temp : f.listFiles()) {
					if (temp.getName().equals("temp.jpg")) {
						f = temp;
						break;
					}
				}

				try {
					String tempPath = f.getAbsolutePath();
					BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
					Bitmap bm;
					// Bounds-only decode: no bitmap comes back, and only outWidth and outHeight
					// are filled for the size test.
					btmapOptions.inJustDecodeBounds = true;
					bm = BitmapFactory.decodeFile(tempPath, btmapOptions);

					// resize to desired dimensions
					if (btmapOptions.outWidth <= 3000
							&& btmapOptions.outHeight <= 2000) {
						if (btmapOptions.outWidth <= 2000
								&& btmapOptions.outHeight <= 1500) {
							if (btmapOptions.outWidth <= 1000
									&& btmapOptions.outHeight <= 1000) {
								// The plain overload is used, so the options still set to
								// bounds-only do not apply here.
								bm = BitmapFactory.decodeFile(tempPath);
							} else {
								btmapOptions.inJustDecodeBounds = false;
								btmapOptions.inSampleSize = 2;
								bm = BitmapFactory.decodeFile(tempPath,
										btmapOptions);
							}

						} else {
							btmapOptions.inJustDecodeBounds = false;
							btmapOptions.inSampleSize = 3;
							bm = BitmapFactory
									.decodeFile(tempPath, btmapOptions);
						}
					} else {
						btmapOptions.inJustDecodeBounds = false;
						btmapOptions.inSampleSize = 4;
						bm = BitmapFactory.decodeFile(tempPath, btmapOptions);
					}
					// Scales to exactly 174 by 590 whatever the source proportions are.
					bm = Bitmap.createScaledBitmap(bm, 174, 590, true);
					// The thumbnail is shown before the file is written, so it appears even if
					// writing fails below.
					ivCapture.setImageBitmap(bm);
					// temp.jpg is removed once decoded; the copy that is kept is the JPEG written
					// next.
					f.delete();
					// The name is the current time in milliseconds plus ".jpg", inside
					// Constants.DIRECTORY_PATH, and the picture is written at quality 85.
					File file = new File(Constants.DIRECTORY_PATH, String
							.valueOf(System.currentTimeMillis()) + ".jpg");
					try {
						OutputStream fOut = new FileOutputStream(file);
						bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
						fOut.flush();
						fOut.close();
						String imagePath = file.getAbsolutePath();

						// The tag lets a later tap on this row select the picture and save its
						// path as "customTheme".
						if (llThemeParent != null) {
							llThemeParent.setTag(imagePath);
						}
						// Writes the path into the record numbered layoutPosition.
						saveImagePath(file);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (requestCode == SELECT_FILE) {
				Bitmap bm;
				Uri selectedImageUri = data.getData();
				// ImageUtil turns the picked content URI into a file path that BitmapFactory can
				// read.
				String tempPath = imageUtil.getPath(selectedImageUri, this);
				BitmapFactory.Options btmapOptions = new BitmapFactory.Options();

				btmapOptions.inJustDecodeBounds = true;
				bm = BitmapFactory.decodeFile(tempPath, btmapOptions);

				// resize to desired dimensions
				if (btmapOptions.outWidth <= 3000
						&& btmapOptions.outHeight <= 2000) {
					if (btmapOptions.outWidth <= 2000
							&& btmapOptions.outHeight <= 1500) {
						if (btmapOptions.outWidth <= 1000
								&& btmapOptions.outHeight <= 1000) {
							bm = BitmapFactory.decodeFile(tempPath);
						} else {
							btmapOptions.inJustDecodeBounds = false;
							btmapOptions.inSampleSize = 2;
							bm = BitmapFactory
									.decodeFile(tempPath, btmapOptions);
						}

					} else {
						btmapOptions.inJustDecodeBounds = false;
						btmapOptions.inSampleSize = 3;
						bm = BitmapFactory.decodeFile(tempPath, btmapOptions);
					}
				} else {
					btmapOptions.inJustDecodeBounds = false;
					btmapOptions.inSampleSize = 4;
					bm = BitmapFactory.decodeFile(tempPath, btmapOptions);
				}
				// A pick without a readable picture changes nothing.
				if (bm == null) {
					return;
				}
				// Same fixed 174 by 590 scale as the camera branch.
				bm = Bitmap.createScaledBitmap(bm, 174, 590, true);
				File file = new File(Constants.DIRECTORY_PATH, String.valueOf(System
						.currentTimeMillis())
						+ ".jpg");
				try {
					OutputStream fOut = new FileOutputStream(file);
					bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
					fOut.flush();
					fOut.close();
					String imagePath = file.getAbsolutePath();

					if (llThemeParent != null) {
						llThemeParent.setTag(imagePath);
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// A picture that could not be written is neither shown nor stored.
					return;
				} catch (IOException e) {
					e.printStackTrace();
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// Unlike the camera branch, the thumbnail and record change only after the file
				// was written. The tag becomes the File, whose string form is its path, which is
				// what the row's click handler reads.
				ivCapture.setImageBitmap(bm);
				if (llThemeParent != null) {
					llThemeParent.setTag(file);
				}
				saveImagePath(file);
			}
		}
	}

	/**
	 * Stores the saved picture's path for the row that asked for it.
	 */
	private void saveImagePath(File file) {
		// The where clause quotes the row number as text, matching the quoted th_no that
		// addThemesInDB inserts.
		dbAdapter = new DbAdapter(this);
		dbAdapter.open();
		ContentValues values = new ContentValues();
		values.put("th_image_path", file.getAbsolutePath());
		dbAdapter.upDate("theme", values, "th_no = '" + layoutPosition
				+ "'");
		dbAdapter.close();
	}

	/**
	 * Sets the battery theme.
	 * 
	 * @param tag
	 *            the new battery theme
	 */
	private void setBatteryTheme(String tag) {
		// Compares each custom row's own tag with the path, trimmed and ignoring case, and shows
		// the mark of the first match only. With no match, no row is marked.
		int size = llPremadeTheme.getChildCount();
		for (int i = 0; i < size; i++) {
			View v = llPremadeTheme.getChildAt(i);
			if (v.getTag() != null) {
				if (v.getTag().toString().trim().equalsIgnoreCase(tag)) {
					ImageView ivSelectedTheme = (ImageView) v
							.findViewById(R.id.ivSelectedTheme);
					ivSelectedTheme.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
	}

	/**
	 * Shows the premade theme with the given id and marks it as selected.
	 */
	private void setBatteryTheme(int key) {
		// Applies the drawable for a premade id and then its mark; setThemeSelection also hides
		// every custom row mark when the id is known.
		switch (key) {
		case R.id.llThemeColorRed:
			ivBackGroundImage.setImageResource(R.drawable.battery_red);
			break;
		case R.id.llThemeColorWhite:
			ivBackGroundImage.setImageResource(R.drawable.battery_white);
			break;
		case R.id.llThemeColorBlue:
			ivBackGroundImage.setImageResource(R.drawable.battery_blue);
			break;
		case R.id.llThemeColorYellow:
			ivBackGroundImage.setImageResource(R.drawable.battery_yellow);
			break;
		case R.id.llNatureThemeClub:
			ivBackGroundImage.setImageResource(R.drawable.a1);
			break;
		case R.id.llNatureThemeFlower:
			ivBackGroundImage.setImageResource(R.drawable.a2);
			break;
		case R.id.llNatureThemeSea:
			ivBackGroundImage.setImageResource(R.drawable.a3);
			break;
		case R.id.llNatureThemePlanet:
			ivBackGroundImage.setImageResource(R.drawable.a4);
			break;
		case R.id.llNatureThemeEarth:
			ivBackGroundImage.setImageResource(R.drawable.a5);
			break;
		case R.id.llNatureThemeCock:
			ivBackGroundImage.setImageResource(R.drawable.n6);
			break;
		case R.id.llNatureThemeSunrise:
			ivBackGroundImage.setImageResource(R.drawable.n7);
			break;
		case R.id.llNatureThemeRainbow:
			ivBackGroundImage.setImageResource(R.drawable.n8);
			break;
		case R.id.llNatureThemeYoungGirl:
			ivBackGroundImage.setImageResource(R.drawable.n9);
			break;
		case R.id.llNatureThemeLove:
			ivBackGroundImage.setImageResource(R.drawable.n10);
			break;
		case R.id.llWarThemeMilitary:
			ivBackGroundImage.setImageResource(R.drawable.m1);
			break;
		case R.id.llWarThemeBullet:
			ivBackGroundImage.setImageResource(R.drawable.m2);
			break;
		case R.id.llWarThemePistol:
			ivBackGroundImage.setImageResource(R.drawable.m3);
			break;
		case R.id.llWarThemeTank:
			ivBackGroundImage.setImageResource(R.drawable.m4);
			break;
		case R.id.llWarThemeFighterPlane:
			ivBackGroundImage.setImageResource(R.drawable.m5);
			break;
		case R.id.llAnimalThemeCat:
			ivBackGroundImage.setImageResource(R.drawable.s1);
			break;
		case R.id.llAnimalThemeDog:
			ivBackGroundImage.setImageResource(R.drawable.s2);
			break;
		case R.id.llAnimalThemeRabbit:
			ivBackGroundImage.setImageResource(R.drawable.s3);
			break;
		case R.id.llAnimalThemeTiger:
			ivBackGroundImage.setImageResource(R.drawable.s4);
			break;
		case R.id.llAnimalThemeLion:
			ivBackGroundImage.setImageResource(R.drawable.s5);
			break;
		case R.id.llSportsThemePingPong:
			ivBackGroundImage.setImageResource(R.drawable.sp1);
			break;
		case R.id.llSportsThemeFootball:
			ivBackGroundImage.setImageResource(R.drawable.sp2);
			break;
		case R.id.llSportsThemeBadminton:
			ivBackGroundImage.setImageResource(R.drawable.sp3);
			break;
		case R.id.llSportsThemeTennis:
			ivBackGroundImage.setImageResource(R.drawable.sp4);
			break;
		case R.id.llSportsThemeBasketball:
			ivBackGroundImage.setImageResource(R.drawable.sp5);
			break;
		default:
			// An unknown id still shows a1. setThemeSelection then hides all premade marks and
			// shows none.
			ivBackGroundImage.setImageResource(R.drawable.a1);
			break;
		}
		setThemeSelection(key);

	}

	/*
	 * To save preferences of BatteryTheme
	 */
	private void SavePreferences(final String key, final int value) {
		// Stores a premade choice. Removing "customTheme" in the same commit keeps only one kind
		// of choice saved.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.remove("customTheme");
		editor.commit();
	}

	/*
	 * To save preferences of BatteryTheme
	 */
	private void SavePreferences(final String key, final String value) {
		System.out.println("Save Prefs Key :: " + key + " value :: " + value);
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// The reverse of the int overload: storing a custom path drops "THEME".
		editor.remove("THEME");
		editor.commit();
	}

	/**
	 * When both keys exist, "THEME" wins. When neither exists, theme stays -1 and customTheme
	 * stays empty, so onCreate applies no selection.
	 */
	private void LoadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (sharedPreferences.contains("THEME")) {
			theme = sharedPreferences.getInt("THEME", R.id.llNatureThemeClub);
		} else if (sharedPreferences.contains("customTheme")) {
			System.out.println("Loading custom prefs :: "
					+ sharedPreferences.getString("customTheme", ""));
			customTheme = sharedPreferences.getString("customTheme", "");
		}
	}

	/*
	 * This method is used for remove theme views from the layout.
	 */
	private void removeTheme() {
		// Drops the last row view and the last counter entry, then deletes the record numbered
		// themePosition, which onClick has already decremented to that row's number. With no rows,
		// nothing is removed and only the button is hidden.
		int childCount = llPremadeTheme.getChildCount();
		if (childCount != 0) {
			llPremadeTheme.removeViewAt(childCount - 1);
			counter.remove(counter.size() - 1);
			// Here we want to remove the matching row from database too.
			dbAdapter = new DbAdapter(this);
			dbAdapter.open();
			dbAdapter.delete("theme", "th_no = '" + themePosition + "'");
			dbAdapter.close();
		}
		if (llPremadeTheme.getChildCount() == 0) {
			btnRemoveThemes.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * Adds a new custom theme row to the layout.
	 */
	private void addThemes() {

		// Builds a row the same way as the record loop in onCreate, but without a stored picture.
		View row = ((LayoutInflater) getSystemService(
				Activity.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.theme_inflater, null, false);
		ivSetThemeBG = (ImageView) row.findViewById(R.id.ivSetThemeBG);
		// The fields point at this new row until a row's set-picture tap points them at that row.
		ivCapture = (ImageView) row.findViewById(R.id.ivCapture);

		counter.add(themePosition);

		LinearLayout llNewThemeAdd = (LinearLayout) row
				.findViewById(R.id.llNewThemeAdd);
		llThemeParent = (LinearLayout) row.findViewById(R.id.llThemeParent);

		/*
		 * Set position tag for the layout. so that we know at which row we want
		 * to change battery theme. and save it the cell of the table.
		 */
		llNewThemeAdd.getChildAt(3).setTag(themePosition);

		// The thumbnail comes from the "Path" extra when it decodes; otherwise the layout's
		// default image stays.
		myBitmap = BitmapFactory.decodeFile(imageBatteryThemeThumbPath);
		if (myBitmap != null)
			ivCapture.setImageBitmap(myBitmap);

		ivSetThemeBG.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				layoutPosition = Integer.parseInt(v.getTag().toString().trim());
				System.out.println("Tag No Capture : " + layoutPosition);
				llThemeParent = (LinearLayout) v.getParent().getParent();
				ivCapture = (ImageView) llThemeParent.findViewById(R.id.ivCapture);
				selectPhoto();
			}
		});
		if (llThemeParent.getTag() != null) {
			String imagePath = llThemeParent.getTag().toString().trim();
			ivCapture.setImageURI(Uri.parse(imagePath));
		}

		// Same selection behaviour as rows loaded in onCreate; the row stays unsaved as a choice
		// until a picture has tagged it.
		llThemeParent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ImageView iv = (ImageView) v
						.findViewById(R.id.ivSelectedTheme);
				setThemeSelection(-1);
				deselectCustomThemes();
				iv.setVisibility(View.VISIBLE);
				if (v.getTag() != null) {
					SavePreferences("customTheme", v.getTag().toString().trim());
					ivBackGroundImage.setImageBitmap(BitmapFactory
							.decodeFile(v.getTag().toString().trim()));
				}
			}
		});
		if (counter.size() > 1) {
			llNewThemeAdd.setBackgroundResource(R.drawable.row);
		} else {
			llNewThemeAdd.setBackgroundResource(R.drawable.top_row);
		}

		// The caller advances themePosition afterwards, so the next row goes after this one.
		llPremadeTheme.addView(row, themePosition);
		btnRemoveThemes.setVisibility(View.VISIBLE);

	}

	/*
	 * Lets the user take a photo or pick one from the gallery
	 */
	private void selectPhoto() {
		// Options are matched by their label text. The camera intent asks for full-size output in
		// temp.jpg at the storage root, which onActivityResult reads back. The gallery pick is
		// wrapped in a chooser and limited to images. Cancel only dismisses, so no result arrives.
		final CharSequence[] items = { "Take Photo", "Choose from Library",
				"Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("Take Photo")) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(Environment
							.getExternalStorageDirectory(), "temp.jpg");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
					startActivityForResult(intent, REQUEST_CAMERA);
				} else if (items[item].equals("Choose from Library")) {
					Intent intent = new Intent(
							Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(
							Intent.createChooser(intent, "Select File"),
							SELECT_FILE);
				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	/*
	 * Hides the selection mark of every premade theme, then shows the mark of
	 * the theme with the given id and deselects the custom themes.
	 */
	private void setThemeSelection(int theme) {
		// Hides child 2 of each premade layout first, so at most one mark remains. A known id then
		// shows its own mark and clears the custom rows' marks, while -1 or an unknown id leaves
		// only the custom rows untouched. The parameter hides the theme field of the same name.
		ImageView ivTemp = (ImageView) llThemeColorRed.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llWarThemeFighter.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llWarThemeTank.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llWarThemePistol.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llWarThemeBullet.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llWarThemeMilitary.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llNatureThemeLove.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llNatureThemeYoungGirl.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llNatureThemeRainbow.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llNatureThemeSunrise.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llNatureThemeCock.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llNatureThemeEarth.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llNatureThemePlanet.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llNatureThemeSea.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llNatureThemeFlower.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llNatureThemeClub.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llThemeColorYellow.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llThemeColorBlue.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llThemeColorWhite.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llAnimalThemeCat.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llAnimalThemeDog.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llAnimalThemeRabbit.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llAnimalThemeTiger.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llAnimalThemeLion.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llSportsThemePingPong.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llSportsThemeFootball.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llSportsThemeBadminton.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llSportsThemeTennis.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		ivTemp = (ImageView) llSportsThemeBasketball.getChildAt(2);
		ivTemp.setVisibility(View.INVISIBLE);

		// now set it
		switch (theme) {
		case R.id.llThemeColorRed:
			ivTemp = (ImageView) llThemeColorRed.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llThemeColorWhite:
			ivTemp = (ImageView) llThemeColorWhite.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llThemeColorBlue:
			ivTemp = (ImageView) llThemeColorBlue.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llThemeColorYellow:
			ivTemp = (ImageView) llThemeColorYellow.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llNatureThemeClub:
			ivTemp = (ImageView) llNatureThemeClub.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llNatureThemeFlower:
			ivTemp = (ImageView) llNatureThemeFlower.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llNatureThemeSea:
			ivTemp = (ImageView) llNatureThemeSea.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llNatureThemePlanet:
			ivTemp = (ImageView) llNatureThemePlanet.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llNatureThemeEarth:
			ivTemp = (ImageView) llNatureThemeEarth.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llNatureThemeCock:
			ivTemp = (ImageView) llNatureThemeCock.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llNatureThemeSunrise:
			ivTemp = (ImageView) llNatureThemeSunrise.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llNatureThemeRainbow:
			ivTemp = (ImageView) llNatureThemeRainbow.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llNatureThemeYoungGirl:
			ivTemp = (ImageView) llNatureThemeYoungGirl.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llNatureThemeLove:
			ivTemp = (ImageView) llNatureThemeLove.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;

		case R.id.llWarThemeMilitary:
			ivTemp = (ImageView) llWarThemeMilitary.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llWarThemeBullet:
			ivTemp = (ImageView) llWarThemeBullet.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llWarThemePistol:
			ivTemp = (ImageView) llWarThemePistol.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llWarThemeTank:
			ivTemp = (ImageView) llWarThemeTank.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llWarThemeFighterPlane:
			ivTemp = (ImageView) llWarThemeFighter.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llAnimalThemeCat:
			ivTemp = (ImageView) llAnimalThemeCat.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llAnimalThemeDog:
			ivTemp = (ImageView) llAnimalThemeDog.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llAnimalThemeRabbit:
			ivTemp = (ImageView) llAnimalThemeRabbit.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llAnimalThemeTiger:
			ivTemp = (ImageView) llAnimalThemeTiger.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llAnimalThemeLion:
			ivTemp = (ImageView) llAnimalThemeLion.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llSportsThemePingPong:
			ivTemp = (ImageView) llSportsThemePingPong.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llSportsThemeFootball:
			ivTemp = (ImageView) llSportsThemeFootball.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llSportsThemeBadminton:
			ivTemp = (ImageView) llSportsThemeBadminton.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llSportsThemeTennis:
			ivTemp = (ImageView) llSportsThemeTennis.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		case R.id.llSportsThemeBasketball:
			ivTemp = (ImageView) llSportsThemeBasketball.getChildAt(2);
			ivTemp.setVisibility(View.VISIBLE);
			deselectCustomThemes();
			break;
		}
	}

	/*
	 * This method deselect all themes from view theme layout
	 */
	private void deselectCustomThemes() {
		// Clears every row's mark; the caller shows the chosen one afterwards.
		int size = llPremadeTheme.getChildCount();
		for (int i = 0; i < size; i++) {
			View v = llPremadeTheme.getChildAt(i);
			ImageView ivSelectedTheme = (ImageView) v
					.findViewById(R.id.ivSelectedTheme);
			ivSelectedTheme.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * This method is used for store data of theme into database.
	 */
	private void addThemesInDB() {
		// Inserts the row number quoted as text, with a path of a single space. onCreate trims
		// that to empty, so a reloaded row shows no picture and gets no tag until one is chosen.
		dbAdapter = new DbAdapter(this);
		dbAdapter.open();
		dbAdapter.insert("theme", "th_no,th_image_path", "'" + themePosition
				+ "'," + "' '");
		dbAdapter.close();

	}

}
