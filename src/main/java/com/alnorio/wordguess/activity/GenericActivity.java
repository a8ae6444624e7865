/*
 * Base class for every screen. In onCreate it opens a DBHelper, caches the App object and loads
 * the saved hard-words and sound preferences into it. DBHelper is released in onPause and rebuilt
 * in onResume, so the database helpers work only between those two calls. It also supplies the
 * options menu and the player, score and word helpers that subclasses use.
 */
package com.alnorio.wordguess.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.alnorio.wordguess.Player;
import com.alnorio.wordguess.Word;
import com.alnorio.wordguess.db.DBHelper;
import com.alnorio.wordguess.util.WordHelper;

import java.util.ArrayList;

public abstract class GenericActivity extends Activity {

  App app;

  DBHelper dbHelper;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // Created here so it already exists when onResume first runs and finds it non-null.
    dbHelper = new DBHelper(this);
    app = (App) getApplicationContext();

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    // Hard words default to off and sound defaults to on when no preference is saved. Both are
    // applied before super.onCreate, so a subclass sees current settings.
    boolean includeHardWords = prefs.getBoolean("includeHardWords", false);
    app.setIncludeHardWords(includeHardWords);
    boolean enableSound = prefs.getBoolean("enableSound", true);
    app.setEnableSound(enableSound);

    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (dbHelper != null) {
      dbHelper.cleanup();
      dbHelper = null;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Released on every pause. onResume creates a new one when the screen comes back.
    dbHelper.cleanup();
    dbHelper = null;
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (dbHelper == null) {
      dbHelper = new DBHelper(this);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.options_menu, menu);

    // the first menu item is only enabled on the guess screen
    if (!getIntent().getAction().equals("com.alnorio.wordguess.activity.GUESSWORD")) {
      menu.getItem(0).setEnabled(false);
    }

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      case R.id.answer:
        answer();
        return true;
      case R.id.preferences:
        preferences();
        return true;
      case R.id.info:
        info();
        return true;
      default:
        return false;
    }
  }

  /**
   * Empty hook. A screen that enables the answer menu item overrides it.
   */
  void answer() {
    // default implementation
  }

  private void info() {
    startActivity(new Intent("com.alnorio.wordguess.activity.INFO"));
  }

  private void preferences() {
    startActivity(new Intent("com.alnorio.wordguess.activity.PREFERENCES"));
  }

  /**
   * In mode ONE, player 1's current score is reset to 0 and saved. In mode TWO, the player whose
   * id differs from the current player's gets one point and is saved. Nothing happens if any of
   * the three players is null.
   */
  void updateLastGameScore() {
    Player player = null;
    Player p1 = app.getPlayer1();
    Player p2 = app.getPlayer2();
    Player currentPlayer = app.getCurrentPlayer();

    switch (app.getMode()) {
      case ONE:
        player = app.getPlayer1();
        if (player != null) {
          player.resetCurrentScore();
          updatePlayer(player);
        }
        break;
      case TWO:
        if ((p1 != null) && (p2 != null) && (currentPlayer != null)) {
          if (p1.getId() == currentPlayer.getId()) {
            player = p2;
            player.incrementCurrentScore();
          } else {
            player = p1;
            player.incrementCurrentScore();
          }
          updatePlayer(player);
        }
        break;
    }
  }

  /**
   * Inserts the player only if no stored player has the same name. Only in that case is the new
   * row id written back to the player.
   */
  void addPlayer(final Player player) {
    if (dbHelper.getPlayer(player.getName()) == null) {
      long id = dbHelper.insertPlayer(player);
      player.setId(id);
    }
  }

  void updatePlayer(final Player player) {
    dbHelper.updatePlayer(player);
  }

  /**
   * Falls back to a new ONE-mode "Player 1" with id 0. Also loads the shared record score from the
   * stored record holder, if one exists.
   */
  Player getRecentPlayer() {
    Player player = dbHelper.getRecentPlayer();
    if (player == null) {
      player = new Player(App.GAMEMODE.ONE, "Player 1");
    }
    // get record score
    Player recordPlayer = dbHelper.getRecordPlayer();
    if (recordPlayer != null) {
      Player.setRecordScore(recordPlayer.getBestScore());
    }
    return player;
  }

  /**
   * Needs at least two entries. Only the first two are inserted, and each gets its new row id.
   */
  void addPlayers(final ArrayList<Player> players) {
    long id = dbHelper.insertPlayer(players.get(0));
    players.get(0).setId(id);
    id = dbHelper.insertPlayer(players.get(1));
    players.get(1).setId(id);
  }

  /**
   * If fewer than two players are stored, returns two new TWO-mode players with default names and
   * id 0, which are not saved yet.
   */
  ArrayList<Player> getPlayers() {
    ArrayList<Player> players = dbHelper.getTwoPlayers();
    if ((players == null) || (players.size() < 2)) {
      players = new ArrayList<Player>(2);
      Player player1 = new Player(App.GAMEMODE.TWO, "Player 1");
      players.add(player1);
      Player player2 = new Player(App.GAMEMODE.TWO, "Player 2");
      players.add(player2);
    }
    return players;
  }

  void removePlayers(final ArrayList<Player> players) {
    dbHelper.deletePlayer(players.get(0).getId());
    dbHelper.deletePlayer(players.get(1).getId());
  }

  /**
   * Uses a new WordHelper on the current DBHelper, and the App settings decide which word list is
   * searched.
   */
  Word selectWord() {
    return new WordHelper(dbHelper).getWord(app);
  }

  void findWordCount() {
    WordHelper wh = new WordHelper(dbHelper);
    wh.findWordCount(app);
  }
}
