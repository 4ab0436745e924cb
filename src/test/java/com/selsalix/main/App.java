package com.selsalix.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the app's screens the way a user does: from the launcher's buttons. */
public class App {

	/** The device's battery: a sticky ACTION_BATTERY_CHANGED broadcast, as the system sends it. */
	public static void battery(int level, int scale) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level);
		if (scale >= 0) {
			battery.putExtra("scale", scale);
		}
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
	}

	/** Starts the launcher, taps the button and starts the screen that it asks for. */
	public static <T extends Activity> T open(int button, Class<T> screen) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(button).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().visible().get();
	}

	/** A JPEG picture of the given size in external storage, as a camera or the gallery leaves it. */
	public static File jpeg(String name, int width, int height) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 85, out);
		out.close();
		return file;
	}
}
