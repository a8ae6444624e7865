/*
 * Tests the database helper against the word list that ships with the app: counts per word type,
 * lookups, and the players table's insert, update, query and delete calls, reopening the helper to
 * show what persists. A fresh helper is made before each test and cleaned up after it. The last
 * test gives the helper a context whose assets are the system's, expects opening to fail and leave
 * no database file, then shows a helper on the real context finds the normal words again.
 */
package com.alnorio.wordguess.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.SQLException;

import com.alnorio.wordguess.Player;
import com.alnorio.wordguess.Word;
import com.alnorio.wordguess.activity.App;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

  private DBHelper db;

  @Before
  public void open() {
    db = new DBHelper(RuntimeEnvironment.getApplication());
  }

  @After
  public void close() {
    db.cleanup();
  }

  @Test
  public void shippedWordListCountsAndFindsWords() {
    // 3568 normal words plus 1099 others make ALL; normal indexes run from 0 to 3567, as the first
    // and last lookups use.
    assertEquals(3568, db.getWordCount(App.WORDTYPE.NORMAL));
    assertEquals(3568 + 1099, db.getWordCount(App.WORDTYPE.ALL));
    assertTrue(db.isWordPresent("CRANE"));
    assertFalse(db.isWordPresent("xqzvw"));

    Word first = db.getWord(0, App.WORDTYPE.NORMAL);
    Word last = db.getWord(3567, App.WORDTYPE.NORMAL);
    assertTrue(first.getWord().matches("[a-z]{5}"));
    assertTrue(db.isWordPresent(last.getWord()));
    assertFalse(first.getWord().equals(last.getWord()));
  }

  @Test
  public void playersAreStoredUpdatedAndReopened() throws Exception {
    Player one = new Player(App.GAMEMODE.ONE, "Ann");
    one.setId(db.insertPlayer(one));
    // The short sleeps keep the writes apart in time, so the later update of the first player
    // makes it the most recent even though the second was inserted after it.
    Thread.sleep(5);
    Player best = new Player(App.GAMEMODE.ONE, "Bob");
    best.setBestScore(7);
    best.setId(db.insertPlayer(best));
    Thread.sleep(5);

    one.setCurrentScore(3);
    one.setBestScore(4);
    db.updatePlayer(one);
    // A new helper after cleanup shows the values are read back from storage.
    db.cleanup();
    db = new DBHelper(RuntimeEnvironment.getApplication());

    Player recent = db.getRecentPlayer();
    assertEquals("Ann", recent.getName());
    assertEquals(one.getId(), recent.getId());
    assertEquals(3, recent.getCurrentScore());
    assertEquals(4, recent.getBestScore());
    // The record player is the one with the highest best score, 7 against 4.
    assertEquals("Bob", db.getRecordPlayer().getName());
    assertEquals(App.GAMEMODE.ONE, db.getPlayer("Bob").getMode());

    // Rows can be deleted by id and by name.
    db.deletePlayer(best.getId());
    assertNull(db.getPlayer("Bob"));
    db.deletePlayer("Ann");
    assertNull(db.getRecentPlayer());
  }

  @Test
  public void twoPlayersAreKeptApartFromSinglePlayers() {
    db.insertPlayer(new Player(App.GAMEMODE.ONE, "Solo"));
    Player p1 = new Player(App.GAMEMODE.TWO, "Ann");
    p1.setCurrentScore(2);
    db.insertPlayer(p1);
    db.insertPlayer(new Player(App.GAMEMODE.TWO, "Bob"));

    ArrayList<Player> pair = db.getTwoPlayers();
    assertEquals(2, pair.size());
    assertEquals(App.GAMEMODE.TWO, db.getPlayer("Ann").getMode());
    assertEquals(2, db.getPlayer("Ann").getCurrentScore());
    // The most recent player is the one-player row even though two-player rows came after it, so
    // the pair is kept out of that query.
    assertEquals("Solo", db.getRecentPlayer().getName());
  }

  @Test
  public void failedFirstCopyOpensNothingAndTheNextStartCopiesAgain() {
    App app = (App) RuntimeEnvironment.getApplication();
    db.cleanup();
    app.deleteDatabase(DBHelper.DB_NAME);
    // Swaps in the system's assets, so the helper cannot find the word list.
    ContextWrapper noWordList = new ContextWrapper(app) {
      @Override
      public AssetManager getAssets() {
        return Resources.getSystem().getAssets();
      }
    };
    try {
      new DBHelper(noWordList);
      fail("an empty database was opened");
    } catch (SQLException expected) {
      assertFalse(app.getDatabasePath(DBHelper.DB_NAME).exists());
    }

    // A normal start after the failure must build the word list afresh.
    db = new DBHelper(app);
    assertEquals(3568, db.getWordCount(App.WORDTYPE.NORMAL));
  }
}
