package com.selsalix.main;

import android.os.Environment;

import java.util.ArrayList;

public class Constants {

	/**
	 * The status entries chosen in Settings. Empty until a choice is made, and Status then lists
	 * all of its entries.
	 */
	public static ArrayList<String> statusData = new ArrayList<String>();

	// Folder on the external storage where Theme saves the chosen pictures.
	public static final String DIRECTORY_PATH = Environment
			.getExternalStorageDirectory() + "/BatteryThemes";
}
