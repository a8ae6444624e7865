/*
 * Checks the main menu's mode buttons, the one- and two-player name screens, word entry and what
 * the database keeps between games, moving through screens with ScreenTest's helpers. Each test
 * reads back the application's current and remembered players, the stored player rows and the
 * intents each screen starts.
 */
package com.alnorio.wordguess.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alnorio.wordguess.Player;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Jobs 2 to 5 and 12: the main menu, the player screens, word entry and stored players. */
public class PlayersTest extends ScreenTest {

  /**
   * Collects the names of the stored two-player pair; the list's size is checked, not the set's,
   * so the pair must be exactly two rows.
   */
  private Set<String> storedPair() {
    Set<String> names = new HashSet<String>();
    ArrayList<Player> pair = db.getTwoPlayers();
    for (Player p : pair) {
      names.add(p.getName());
    }
    assertEquals(2, pair.size());
    return names;
  }

  @Test
  public void mainMenuSetsTheModeAndOpensItsScreen() throws Exception {
    MainMenu menu = open(new Intent("com.alnorio.wordguess.activity.MAINMENU"));
    // Each mode button sets the app's mode before starting its screen.
    click(menu, R.id.mode1);
    assertEquals(App.GAMEMODE.ONE, app.getMode());
    assertTrue(openNext() instanceof OnePlayer);
    click(menu, R.id.mode2);
    assertEquals(App.GAMEMODE.TWO, app.getMode());
    assertTrue(openNext() instanceof TwoPlayer);
  }

  @Test
  public void onePlayerSavesANewPlayerAndKeepsTheRememberedOne() throws Exception {
    OnePlayer one = open(new Intent("com.alnorio.wordguess.activity.ONEPLAYER"));
    // With no stored player, the screen shows the placeholder name and zero scores.
    assertEquals("Player 1", text(one, R.id.player1));
    assertEquals("0", text(one, R.id.current_score));
    assertEquals("0", text(one, R.id.record_score));

    type(one, R.id.player1, "Ann");
    click(one, R.id.oneplayer_submit);
    // The typed name becomes a new row whose id the app's first player takes, and that player is
    // also the current one.
    Player ann = db.getPlayer("Ann");
    assertEquals(ann.getId(), app.getPlayer1().getId());
    assertSame(app.getPlayer1(), app.getCurrentPlayer());
    Intent game = next();
    assertEquals("com.alnorio.wordguess.activity.GUESSWORD", game.getAction());
    // The game intent carries a word drawn from the database, five upper-case letters.
    String word = game.getStringExtra(WORD_KEY);
    assertTrue(word.matches("[A-Z]{5}"));
    assertTrue(db.isWordPresent(word));

    // Reopening shows the remembered name; submitting it unchanged keeps the same id, so no second
    // row is made.
    OnePlayer again = open(new Intent("com.alnorio.wordguess.activity.ONEPLAYER"));
    assertEquals("Ann", text(again, R.id.player1));
    click(again, R.id.oneplayer_submit);
    assertEquals(ann.getId(), app.getPlayer1().getId());
    assertNotNull(next());
  }

  @Test
  public void twoPlayersShowsThePairAndAChangedNameReplacesBoth() throws Exception {
    // Placeholders fill both name fields and the two score labels.
    TwoPlayer two = open(new Intent("com.alnorio.wordguess.activity.TWOPLAYER"));
    assertEquals("Player 1", text(two, R.id.player1));
    assertEquals("Player 2", text(two, R.id.player2));
    assertEquals("Player 1", text(two, R.id.current_score_name));
    assertEquals("Player 2", text(two, R.id.record_score_name));
    assertEquals("0", text(two, R.id.current_score));
    assertEquals("0", text(two, R.id.record_score));

    type(two, R.id.player1, "Ann");
    type(two, R.id.player2, "Bob");
    // Both names are stored as the pair, the second player becomes current as the one who enters
    // the word, and word entry opens next.
    click(two, R.id.twoplayer_submit);
    assertEquals(Set.of("Ann", "Bob"), storedPair());
    assertEquals("Bob", app.getCurrentPlayer().getName());
    assertTrue(openNext() instanceof EnterWord);

    // The pair may come back in either order, so sets are compared.
    TwoPlayer again = open(new Intent("com.alnorio.wordguess.activity.TWOPLAYER"));
    assertEquals(Set.of("Ann", "Bob"),
        Set.of(text(again, R.id.player1), text(again, R.id.player2)));
    // Changing one name replaces the stored pair: the kept name stays, the new one is added and
    // the old second player's row is deleted.
    type(again, R.id.player2, "Cy");
    click(again, R.id.twoplayer_submit);
    assertEquals(Set.of("Ann", "Cy"), storedPair());
    assertNull(db.getPlayer("Bob"));
  }

  @Test
  public void enterWordAcceptsOnlyAKnownFiveLetterWord() throws Exception {
    MainMenu menu = open(new Intent("com.alnorio.wordguess.activity.MAINMENU"));
    click(menu, R.id.mode2);
    TwoPlayer two = openNext();
    // Submitting without typing keeps the placeholder names, and word entry is asked of Player 2.
    click(two, R.id.twoplayer_submit);
    EnterWord enter = openNext();
    assertEquals("Player 1", text(enter, R.id.player1));
    assertEquals("0", text(enter, R.id.player1_score));
    assertEquals("Player 2", text(enter, R.id.player2));
    assertEquals("0", text(enter, R.id.player2_score));
    assertEquals("Player 2: " + string(R.string.enter_word), text(enter, R.id.player));

    // Length is checked before the dictionary, and neither failing word starts a game.
    type(enter, R.id.word, "cran");
    click(enter, R.id.enter_submit);
    assertEquals(string(R.string.five_letter_error), title(dialog()));
    type(enter, R.id.word, "xqzvw");
    click(enter, R.id.enter_submit);
    assertEquals(string(R.string.valid_error), title(dialog()));
    assertNull(next());

    // An accepted word is passed on as typed, in lower case, and the entry screen finishes.
    type(enter, R.id.word, "crane");
    click(enter, R.id.enter_submit);
    Intent game = next();
    assertEquals("crane", game.getStringExtra(WORD_KEY));
    assertTrue(open(game) instanceof GuessWord);
    assertTrue(enter.isFinishing());
  }

  @Test
  public void playersAndScoresComeBackOnTheNextStart() throws Exception {
    // The win gives a score of 1; clearing the record score as a new process start would, the
    // one-player screen must restore the name, current score and record from the database.
    GuessWord game = onePlayerGame("Ann", "CRANE");
    guess(game, "CRANE");

    // A new start: the record score is read again from the database.
    Player.setRecordScore(0);
    OnePlayer one = open(new Intent("com.alnorio.wordguess.activity.ONEPLAYER"));
    assertEquals("Ann", text(one, R.id.player1));
    assertEquals("1", text(one, R.id.current_score));
    assertEquals("1", text(one, R.id.record_score));
  }
}
