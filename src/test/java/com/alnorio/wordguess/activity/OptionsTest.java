/*
 * Checks the options menu, the info screen and the preferences by filling a Robolectric RoboMenu
 * through the screen's own menu callbacks, then following the started intents with ScreenTest's
 * helpers. Word draws are checked against the words table of the app's SQLite file, opened
 * read-only by name, by counting drawn words whose type is not 1. The last test uses reflection to
 * reach the preference screen's helper and that helper's database handle, to show that the helper
 * made during creation has let its handle go once the screen has started and resumed.
 */
package com.alnorio.wordguess.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.alnorio.wordguess.db.DBHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** Jobs 7 to 9: the options menu, the info screen and the preferences. */
public class OptionsTest extends ScreenTest {

  /** How many of the words drawn for new games are not normal (type 1) words. */
  private int hardWordsIn(final GenericActivity screen, final int draws) {
    // A separate read-only connection to the "wordguess" file; each draw asks the screen for a
    // word and looks up its type by the lower-cased word, since drawn words come back upper-case.
    SQLiteDatabase words = SQLiteDatabase.openDatabase(app.getDatabasePath("wordguess").getPath(),
        null, SQLiteDatabase.OPEN_READONLY);
    int hard = 0;
    for (int i = 0; i < draws; i++) {
      Cursor c = words.rawQuery("SELECT type FROM words WHERE word = ?",
          new String[] {screen.selectWord().getWord().toLowerCase()});
      // Assumes the drawn word has a row; with none, getInt would fail on the empty cursor.
      c.moveToFirst();
      // Type 1 counts as normal and any other type as hard.
      hard += c.getInt(0) == 1 ? 0 : 1;
      c.close();
    }
    words.close();
    return hard;
  }

  /** The screen's options menu, made as the action bar has it made, with item id chosen. */
  private static boolean choose(final GenericActivity screen, final int id) {
    // Stands in for the menu the action bar would pass, so onCreateOptionsMenu fills it from the
    // screen's menu resource.
    Menu options = new RoboMenu(screen);
    screen.onCreateOptionsMenu(options);
    MenuItem item = options.findItem(id);
    // A disabled item is not selected; the result tells the test whether the item was available.
    // The id must be in the menu, or findItem gives nothing to call.
    if (item.isEnabled()) {
      screen.onOptionsItemSelected(item);
      idle();
    }
    return item.isEnabled();
  }

  @Test
  public void optionsMenuAnswersOnlyOnTheGuessScreenAndOpensPreferencesAndInfo()
      throws Exception {
    MainMenu menu = open(new Intent("com.alnorio.wordguess.activity.MAINMENU"));
    // On the main menu the answer item is disabled while preferences and info open their screens.
    assertFalse(choose(menu, R.id.answer));
    assertTrue(choose(menu, R.id.preferences));
    assertTrue(openNext() instanceof Preferences);
    assertTrue(choose(menu, R.id.info));
    assertTrue(openNext() instanceof Info);

    // A win first gives a score of 1; asking for the answer in the next game then shows HOUSE and
    // counts as a loss, taking the score to 0.
    GuessWord game = onePlayerGame("Ann", "CRANE");
    guess(game, "CRANE");
    press(dialog(), AlertDialog.BUTTON_POSITIVE);
    GuessWord second = open(next().putExtra(WORD_KEY, "HOUSE"));
    assertTrue(choose(second, R.id.answer));
    AlertDialog result = dialog();
    assertEquals(string(R.string.answer) + " HOUSE", shadowOf(result).getMessage().toString());
    assertEquals(0, db.getPlayer("Ann").getCurrentScore());
    // Asking again once the game has ended opens no new dialog.
    choose(second, R.id.answer);
    assertTrue(dialog() == result);
  }

  @Test
  public void infoShowsHowToPlay() throws Exception {
    Info info = open(new Intent("com.alnorio.wordguess.activity.INFO"));
    // Each how-to-play string must appear in exactly one view of the info window.
    for (int id : new int[] {R.string.app_text1, R.string.app_text2, R.string.app_text3,
        R.string.app_text4, R.string.app_text5, R.string.good_luck}) {
      ArrayList<View> shown = new ArrayList<View>();
      info.getWindow().getDecorView().findViewsWithText(shown, string(id),
          View.FIND_VIEWS_WITH_TEXT);
      assertEquals(1, shown.size());
    }
  }

  @Test
  public void preferencesKeepHardWordsAndSoundAndHardWordsWidenTheDraw() throws Exception {
    MainMenu menu = open(new Intent("com.alnorio.wordguess.activity.MAINMENU"));
    // With default preferences, all 50 draws are normal words.
    assertEquals(0, hardWordsIn(menu, 50));

    Preferences prefs = open(new Intent("com.alnorio.wordguess.activity.PREFERENCES"));
    CheckBoxPreference hard = (CheckBoxPreference) prefs.findPreference("includeHardWords");
    CheckBoxPreference sound = (CheckBoxPreference) prefs.findPreference("enableSound");
    // Defaults: hard words off, sound on.
    assertFalse(hard.isChecked());
    assertTrue(sound.isChecked());

    ListView list = prefs.getListView();
    // Clicking the first two list rows toggles the hard-words box and then the sound box, and the
    // app then reads ALL words and sound off.
    list.performItemClick(list.getChildAt(0), 0, 0);
    list.performItemClick(list.getChildAt(1), 1, 1);
    assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
        .getBoolean("includeHardWords", false));
    assertEquals(App.WORDTYPE.ALL, app.getWordType());
    assertFalse(app.isEnableSound());

    // 200 draws from all words, about a quarter of them hard, all miss them by chance once in
    // about 10^23 runs.
    MainMenu after = open(new Intent("com.alnorio.wordguess.activity.MAINMENU"));
    // A new main menu screen draws after the change.
    assertTrue(hardWordsIn(after, 200) > 0);
    assertFalse(app.isEnableSound());
  }

  @Test
  public void preferencesReleaseTheHelperOpenedBeforeTheyShow() throws Exception {
    // Only create has run, so the field holds the helper made in onCreate before start and resume
    // follow.
    ActivityController<Preferences> prefs = Robolectric.buildActivity(Preferences.class,
        new Intent("com.alnorio.wordguess.activity.PREFERENCES")).create();
    Field helper = Preferences.class.getDeclaredField("dbHelper");
    Field handle = DBHelper.class.getDeclaredField("db");
    helper.setAccessible(true);
    handle.setAccessible(true);
    DBHelper first = (DBHelper) helper.get(prefs.get());
    prefs.start().resume();
    // A null handle after resume shows that helper was closed.
    assertNull(handle.get(first));
  }
}
