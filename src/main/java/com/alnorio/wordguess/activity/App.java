/*
 * Application-wide state shared by every screen: the two players, the current player, the game
 * mode, the sound setting and the word type. Screens get it from the application context and set
 * it from saved preferences when they are created.
 */
package com.alnorio.wordguess.activity;

import android.app.Application;

import com.alnorio.wordguess.Player;

/*
 * An Application class to maintain global state
 * 
 */
public class App extends Application {

  public enum GAMEMODE {
    ONE, TWO
  }

  // ALL also includes the hard words

  public enum WORDTYPE {
    ALL, NORMAL
  }

  /**
   * Player slots stay null until a screen sets them, so readers check for null where needed.
   */
  private Player player1;

  private Player player2;

  private Player currentPlayer;

  private boolean includeHardWords;

  private boolean enableSound;

  private GAMEMODE mode;

  /**
   * Defaults to NORMAL until setIncludeHardWords or setWordType changes it.
   */
  private WORDTYPE wordType = WORDTYPE.NORMAL;

  public Player getPlayer1() {
    return player1;
  }

  public void setPlayer1(final Player player1) {
    this.player1 = player1;
  }

  public Player getPlayer2() {
    return player2;
  }

  public void setPlayer2(final Player player2) {
    this.player2 = player2;
  }

  public GAMEMODE getMode() {
    return mode;
  }

  public void setMode(final GAMEMODE mode) {
    this.mode = mode;
  }

  public void setCurrentPlayer(final Player current) {
    currentPlayer = current;
  }

  public Player getCurrentPlayer() {
    return currentPlayer;
  }

  public WORDTYPE getWordType() {
    return wordType;
  }

  public void setWordType(final WORDTYPE wordType) {
    this.wordType = wordType;
  }

  public boolean isIncludeHardWords() {
    return includeHardWords;
  }

  /**
   * Keeps wordType in step with the flag: true selects ALL and false selects NORMAL. Calling
   * setWordType directly does not change includeHardWords.
   */
  public void setIncludeHardWords(final boolean includeHardWords) {
    this.includeHardWords = includeHardWords;
    if (this.includeHardWords) {
      wordType = WORDTYPE.ALL;
    } else {
      wordType = WORDTYPE.NORMAL;
    }
  }

  public boolean isEnableSound() {
    return enableSound;
  }

  public void setEnableSound(final boolean enableSound) {
    this.enableSound = enableSound;
  }

}
