package com.alnorio.wordguess.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alnorio.wordguess.Player;
import com.alnorio.wordguess.db.DBHelper;
import com.alnorio.wordguess.util.WordHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Opens the screens the way the app joins them: each intent that a screen starts is resolved
 * through the manifest and opened in turn.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

  static final String WORD_KEY = "com.alnorio.wordguess.activity.word";

  App app;

  DBHelper db;

  ActivityController<? extends Activity> controller;

  @Before
  public void startApp() {
    app = (App) RuntimeEnvironment.getApplication();
    // What the splash screen does at each start; the record score is kept for the process.
    Player.setRecordScore(0);
    db = new DBHelper(app);
    new WordHelper(db).findWordCount(app);
  }

  @SuppressWarnings("unchecked")
  <T extends Activity> T open(final Intent intent) throws Exception {
    String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    controller = Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup();
    idle();
    return (T) controller.get();
  }

  Intent next() {
    return shadowOf(app).getNextStartedActivity();
  }

  <T extends Activity> T openNext() throws Exception {
    return open(next());
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void click(final Activity screen, final int id) {
    screen.findViewById(id).performClick();
    idle();
  }

  static void type(final Activity screen, final int id, final String text) {
    ((TextView) screen.findViewById(id)).setText(text);
  }

  static String text(final Activity screen, final int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  static AlertDialog dialog() {
    return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
  }

  static String title(final AlertDialog dialog) {
    return shadowOf(dialog).getTitle().toString();
  }

  static void press(final AlertDialog dialog, final int which) {
    dialog.getButton(which).performClick();
    idle();
  }

  /** Submits a guess and lets the delayed result of a finished game show. */
  static void guess(final GuessWord screen, final String word) {
    type(screen, R.id.guess, word);
    click(screen, R.id.guess_submit);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
  }

  String string(final int id) {
    return app.getString(id);
  }

  /** Main menu, one player named name, then the game it opens, on the given word. */
  GuessWord onePlayerGame(final String name, final String word) throws Exception {
    MainMenu menu = open(new Intent("com.alnorio.wordguess.activity.MAINMENU"));
    click(menu, R.id.mode1);
    OnePlayer one = openNext();
    type(one, R.id.player1, name);
    click(one, R.id.oneplayer_submit);
    Intent game = next();
    assertEquals(5, game.getStringExtra(WORD_KEY).length());
    return open(game.putExtra(WORD_KEY, word));
  }

  /** Main menu, two players, and player 2 sets the word that player 1 then guesses. */
  GuessWord twoPlayerGame(final String word) throws Exception {
    MainMenu menu = open(new Intent("com.alnorio.wordguess.activity.MAINMENU"));
    click(menu, R.id.mode2);
    TwoPlayer two = openNext();
    type(two, R.id.player1, "Ann");
    type(two, R.id.player2, "Bob");
    click(two, R.id.twoplayer_submit);
    EnterWord enter = openNext();
    type(enter, R.id.word, word);
    click(enter, R.id.enter_submit);
    return openNext();
  }
}
