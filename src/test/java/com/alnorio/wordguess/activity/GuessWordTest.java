/*
 * Drives the guessing screen through Robolectric as a player would, using ScreenTest's helpers to
 * reach a game on a chosen word. It then reads back the grid of letter cells, their background
 * drawables, the tries counter, the result dialogs, the sounds played and the scores stored in the
 * database. Sounds are observed by registering media info for the three raw clips before each test
 * and collecting the shadow of each media player as it is created. Each test follows one path: a
 * win, a bad guess, a loss, a two-player round, leaving with Back, and rotation through the
 * activity controller.
 */
package com.alnorio.wordguess.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 6, 10 and 11: playing a game, leaving it with Back, and rotating it. */
public class GuessWordTest extends ScreenTest {

  /**
   * Cell view ids for the first two rows of the guess grid, five per row in letter order; row()
   * indexes this table, so only rows 0 and 1 can be read with it.
   */
  private static final int[][] ROWS = {
    {R.id.guess11, R.id.guess12, R.id.guess13, R.id.guess14, R.id.guess15},
    {R.id.guess21, R.id.guess22, R.id.guess23, R.id.guess24, R.id.guess25},
  };

  /**
   * Shadows of the media players created during a test, appended by the create listener in the
   * order the players are created.
   */
  private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

  @Before
  public void listenForSounds() {
    // Each clip gets media info of 300 ms duration and no preparation delay, keyed by its
    // android.resource URI, so a player made from that URI can be set up under the shadow.
    for (int id : new int[] {R.raw.error, R.raw.win, R.raw.lose}) {
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
          + app.getPackageName() + "/" + id), new ShadowMediaPlayer.MediaInfo(300, 0));
    }
    // The listener is set on ShadowMediaPlayer itself; each player created after this adds its
    // shadow to this test's list.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
  }

  /** The raw sounds played so far, in order. */
  private List<Integer> sounds() {
    List<Integer> ids = new ArrayList<Integer>();
    for (ShadowMediaPlayer player : players) {
      // One entry per created player, so a sound played twice shows twice, as the two error sounds
      // do.
      ids.add(player.getSourceResId());
    }
    return ids;
  }

  /**
   * Joins the text of the row's five cells; the tests expect a dot in each cell not yet revealed,
   * so a fresh row with only its first letter known reads "C....".
   */
  private String row(final GuessWord game, final int row) {
    String value = "";
    for (int id : ROWS[row]) {
      value += text(game, id);
    }
    return value;
  }

  private int background(final GuessWord game, final int id) {
    // The drawable resource the cell's background was inflated from; the tests expect 0 for a
    // letter that is not in the word.
    return shadowOf(game.findViewById(id).getBackground()).getCreatedFromResId();
  }

  private void back(final GuessWord game) {
    // Back goes in as a down then an up event so the activity sees a whole key press; idle runs
    // what that posts, such as the warning dialog.
    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    idle();
  }

  @Test
  public void aGuessIsGradedAndTheRightWordWins() throws Exception {
    // The word is forced to CRANE, so the grading below is fixed.
    GuessWord game = onePlayerGame("Ann", "CRANE");
    assertEquals("Ann: " + string(R.string.guess_word), text(game, R.id.player));
    assertEquals("0", text(game, R.id.current_score));
    assertEquals("5", text(game, R.id.guess_count));
    // A new row shows the word's first letter with dots after it, and the guess field starts with
    // that letter.
    assertEquals("C....", row(game, 0));
    assertEquals("C", text(game, R.id.guess));

    // CANOE against CRANE: C and E are in place (match_bg), A and N are elsewhere in the word
    // (present_bg), and O is absent with no resource background. The next row carries forward the
    // letters found in place, C...E; tries drop from 5 to 4 and the counter takes tries4_bg.
    guess(game, "CANOE");
    assertEquals("CANOE", row(game, 0));
    assertEquals(R.drawable.match_bg, background(game, R.id.guess11));
    assertEquals(R.drawable.present_bg, background(game, R.id.guess12));
    assertEquals(R.drawable.present_bg, background(game, R.id.guess13));
    assertEquals(0, background(game, R.id.guess14));
    assertEquals(R.drawable.match_bg, background(game, R.id.guess15));
    assertEquals("C...E", row(game, 1));
    assertEquals("C", text(game, R.id.guess));
    assertEquals("4", text(game, R.id.guess_count));
    assertEquals(R.drawable.tries4_bg, background(game, R.id.guess_count));

    // The winning guess plays the win sound, adds one to the stored current score and still uses a
    // try, leaving 3.
    guess(game, "CRANE");
    AlertDialog result = dialog();
    assertEquals(string(R.string.win), shadowOf(result).getMessage().toString());
    assertEquals(List.of(R.raw.win), sounds());
    assertEquals(1, db.getPlayer("Ann").getCurrentScore());
    assertEquals("3", text(game, R.id.guess_count));

    // Positive finishes this screen and starts a new game whose word comes from the database
    // rather than the forced one.
    press(result, AlertDialog.BUTTON_POSITIVE);
    assertTrue(game.isFinishing());
    Intent again = next();
    assertEquals("com.alnorio.wordguess.activity.GUESSWORD", again.getAction());
    assertTrue(db.isWordPresent(again.getStringExtra(WORD_KEY)));
  }

  @Test
  public void unknownWordUsesATryAndAWrongLengthUsesNone() throws Exception {
    GuessWord game = onePlayerGame("Ann", "CRANE");
    // CRANX has five letters but is not a known word: the row shows it on invalid_bg, valid_error
    // appears and a try is used, leaving 4, while the next row still only shows C.
    guess(game, "CRANX");
    assertEquals(string(R.string.valid_error), title(dialog()));
    assertEquals("CRANX", row(game, 0));
    assertEquals(R.drawable.invalid_bg, background(game, R.id.guess13));
    assertEquals("C....", row(game, 1));
    assertEquals("4", text(game, R.id.guess_count));

    // Six letters fail the length check before any grading, so no try is used, the row does not
    // advance and the field is reset to the hint letter. Each error plays the error sound, hence
    // two error ids.
    guess(game, "CRANES");
    assertEquals(string(R.string.five_letter_error), title(dialog()));
    assertEquals("4", text(game, R.id.guess_count));
    assertEquals("C", text(game, R.id.guess));
    assertEquals(List.of(R.raw.error, R.raw.error), sounds());
  }

  @Test
  public void aLostOnePlayerGameShowsTheAnswerAndResetsTheScore() throws Exception {
    // The first game is won so the second starts with 1 as both current and record score; HOUSE is
    // then forced in as the new word.
    GuessWord game = onePlayerGame("Ann", "CRANE");
    guess(game, "CRANE");
    press(dialog(), AlertDialog.BUTTON_POSITIVE);
    GuessWord second = open(next().putExtra(WORD_KEY, "HOUSE"));
    assertEquals("1", text(second, R.id.current_score));
    assertEquals("1", text(second, R.id.record_score));

    // Five wrong guesses use up every try; the lose dialog gives the answer after the answer text
    // and a space, the lose sound follows the earlier win sound, and the current score returns to
    // 0 while the best score stays 1.
    for (int i = 0; i < 5; i++) {
      guess(second, "CRANE");
    }
    AlertDialog result = dialog();
    assertEquals(string(R.string.lose), title(result));
    assertEquals(string(R.string.answer) + " HOUSE", shadowOf(result).getMessage().toString());
    assertEquals(List.of(R.raw.win, R.raw.lose), sounds());
    assertEquals(0, db.getPlayer("Ann").getCurrentScore());
    assertEquals(1, db.getPlayer("Ann").getBestScore());

    // A tap after the end is ignored.
    guess(second, "HOUSE");
    // The counter stays at 0 after the loss, so the extra guess was not graded; Negative on the
    // result goes to the main menu.
    assertEquals("0", text(second, R.id.guess_count));
    press(result, AlertDialog.BUTTON_NEGATIVE);
    assertEquals("com.alnorio.wordguess.activity.MAINMENU", next().getAction());
  }

  @Test
  public void twoPlayersScoreTheGuesserOnAWinAndTheWordGiverOnALoss() throws Exception {
    // In two-player mode the second player enters the word, here in lower case, and the first
    // player guesses it.
    GuessWord game = twoPlayerGame("crane");
    assertEquals("Ann: " + string(R.string.guess_word), text(game, R.id.player));
    assertEquals("Ann", text(game, R.id.player1));
    assertEquals("Bob", text(game, R.id.player2));
    guess(game, "CRANE");
    press(dialog(), AlertDialog.BUTTON_POSITIVE);
    // A win scores the guesser.
    assertEquals(1, db.getPlayer("Ann").getCurrentScore());

    // The roles swap for the next round: the first player enters a word and the second guesses it.
    EnterWord enter = openNext();
    assertEquals("Ann: " + string(R.string.enter_word), text(enter, R.id.player));
    assertEquals("1", text(enter, R.id.player1_score));
    type(enter, R.id.word, "house");
    click(enter, R.id.enter_submit);
    GuessWord second = openNext();
    assertEquals("Bob: " + string(R.string.guess_word), text(second, R.id.player));
    // The second player loses, so the word giver gains a point to reach 2 and the guesser stays at
    // 0.
    for (int i = 0; i < 5; i++) {
      guess(second, "CRANE");
    }
    assertEquals(string(R.string.lose), title(dialog()));
    assertEquals(2, db.getPlayer("Ann").getCurrentScore());
    assertEquals(0, db.getPlayer("Bob").getCurrentScore());
  }

  @Test
  public void backWarnsThenCountsTheLeftGameAsLost() throws Exception {
    GuessWord game = twoPlayerGame("crane");
    // Back during a running game asks first; Negative keeps the game open.
    back(game);
    AlertDialog warning = dialog();
    assertEquals(string(R.string.back_button_msg), shadowOf(warning).getMessage().toString());
    press(warning, AlertDialog.BUTTON_NEGATIVE);
    assertFalse(game.isFinishing());

    // Confirming leaves the game and counts it as lost, so the word giver gains a point.
    back(game);
    press(dialog(), AlertDialog.BUTTON_POSITIVE);
    assertTrue(game.isFinishing());
    assertEquals(1, db.getPlayer("Bob").getCurrentScore());

    // Once a game has ended, Back finishes the screen at once without a new dialog: the latest
    // dialog is still the result.
    GuessWord single = onePlayerGame("Cy", "CRANE");
    guess(single, "CRANE");
    AlertDialog result = dialog();
    back(single);
    assertTrue(single.isFinishing());
    assertTrue(dialog() == result);

    // In one-player mode, leaving a running game counts as a loss and the score won just before
    // returns to 0.
    GuessWord next = onePlayerGame("Cy", "HOUSE");
    back(next);
    press(dialog(), AlertDialog.BUTTON_POSITIVE);
    assertEquals(0, db.getPlayer("Cy").getCurrentScore());
  }

  @Test
  public void rotationKeepsTheGuessesTriesHintAndResult() throws Exception {
    GuessWord game = onePlayerGame("Ann", "CRANE");
    guess(game, "CANOE");
    // recreate destroys and rebuilds the activity as a rotation does; the new instance must
    // restore the graded row with its backgrounds, the hint row and the tries.
    controller.recreate();
    GuessWord turned = (GuessWord) controller.get();
    assertNotSame(game, turned);
    assertEquals("CANOE", row(turned, 0));
    assertEquals(R.drawable.present_bg, background(turned, R.id.guess12));
    assertEquals("C...E", row(turned, 1));
    assertEquals("4", text(turned, R.id.guess_count));

    guess(turned, "CRANE");
    AlertDialog result = dialog();
    // The result dialog is rebuilt as a new instance with the same message, and the win is not
    // scored twice. The third row stays empty because the game ended on the second guess.
    controller.recreate();
    assertNotSame(result, dialog());
    assertEquals(string(R.string.win), shadowOf(dialog()).getMessage().toString());
    assertEquals(1, db.getPlayer("Ann").getCurrentScore());
    assertEquals("", text(controller.get(), R.id.guess31));
  }
}
