/*
 * Edits game settings from the prefs XML and mirrors two boolean preferences onto the shared App
 * object. While the screen is resumed it listens for changes. Toggling hard words updates App and
 * recounts words through a WordHelper on the current DBHelper, and toggling sound updates App. On
 * stop, App's values are written back to the same shared preferences. A new DBHelper is made on
 * each resume and cleaned up on pause and on destroy.
 */
package com.alnorio.wordguess.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.alnorio.wordguess.db.DBHelper;
import com.alnorio.wordguess.util.WordHelper;

public class Preferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	private App app;
	private DBHelper dbHelper;

	public static final String WORDS_PREFERENCE = "includeHardWords";
	public static final String SOUND_PREFERENCE = "enableSound";

	public void onCreate(Bundle savedInstanceState) {
		dbHelper = new DBHelper(this);
		this.app = (App) getApplicationContext();
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}

	protected void onDestroy() {
		super.onDestroy();
		dbHelper.cleanup();
	}

	protected void onResume() {
		super.onResume();
		// The previous helper, from onCreate or already cleaned up by onPause, is released before
		// a new one replaces it.
		dbHelper.cleanup();
		this.dbHelper = new DBHelper(this);
		// Registering here and unregistering in onPause keeps the listener active only between
		// resume and pause.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

	}

	protected void onPause() {
		super.onPause();
		dbHelper.cleanup();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	protected void onStop() {
		super.onStop();
		SharedPreferences settings = getPreferenceScreen().getSharedPreferences();

		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(WORDS_PREFERENCE, app.isIncludeHardWords());
		editor.putBoolean(SOUND_PREFERENCE, app.isEnableSound());
		editor.commit();
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals(WORDS_PREFERENCE)) {
			// A missing key means hard words are excluded; the sound check below defaults to sound
			// on.
			boolean includeHardWords = sharedPreferences.getBoolean(WORDS_PREFERENCE, false);
			this.app.setIncludeHardWords(includeHardWords);
			new WordHelper(this.dbHelper).findWordCount(this.app);
		}
		if (key.equals(SOUND_PREFERENCE)) {
			boolean enableSound = sharedPreferences.getBoolean(SOUND_PREFERENCE, true);
			this.app.setEnableSound(enableSound);
		}

	}
}
