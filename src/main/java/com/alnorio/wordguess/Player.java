/*
 * Holds one player's id, name, mode, current score and best score, plus a record score that all
 * players share. Scores rise only through incrementCurrentScore, which also lifts the best and
 * record scores when they are passed.
 */
package com.alnorio.wordguess;

import com.alnorio.wordguess.activity.App;

public class Player {

  /**
   * Stays 0 until setId is called, for example after a database insert.
   */
  private long id;

  private String name;

  private long currentScore;

  private long bestScore;

  /**
   * Static, so a single value is shared by every Player instance.
   */
  private static long recordScore;

  private App.GAMEMODE mode;

  public Player(App.GAMEMODE mode, final String name) {
    setMode(mode);
    setName(name);
  }

  public String getName() {
    return name;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public long getCurrentScore() {
    return currentScore;
  }

  public void setCurrentScore(final long currentScore) {
    this.currentScore = currentScore;
  }

  /**
   * Example: current 3, best 3, record 5 becomes current 4, best 4, record 5. The record moves
   * only for ONE-mode players.
   */
  public void incrementCurrentScore() {
    currentScore++;
    if (currentScore > bestScore) {
      bestScore = currentScore;
    }

    if ((mode == App.GAMEMODE.ONE) && (bestScore > recordScore)) {
      recordScore = bestScore;
    }
  }

  /**
   * Leaves the best score and the record score as they are.
   */
  public void resetCurrentScore() {
    currentScore = 0;
  }

  public long getBestScore() {
    return bestScore;
  }

  public void setBestScore(final long bestScore) {
    this.bestScore = bestScore;
  }

  public void setMode(final App.GAMEMODE mode) {
    this.mode = mode;
  }

  public App.GAMEMODE getMode() {
    return mode;
  }

  public void setId(final long id) {
    this.id = id;
  }

  public long getId() {
    return id;
  }

  public static long getRecordScore() {
    return recordScore;
  }

  public static void setRecordScore(final long recordScore) {
    Player.recordScore = recordScore;
  }

}
