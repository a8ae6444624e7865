/*
 * Plain holder for the state of one guessing round: the AppEngine with its word, the guesses made
 * so far, the guess being built, and the result, completed and back-key flags. It has no logic of
 * its own; every getter and setter reads or replaces a single field.
 */
package com.alnorio.wordguess;

import java.util.ArrayList;

public class GuessWordState {

  private AppEngine engine;

  /**
   * Starts as an empty list, but the constructor replaces it with whatever list is passed in.
   */
  private ArrayList<Guess> guesses = new ArrayList<Guess>();

  private Guess nextGuess;

  private boolean result;

  private boolean completed;

  private boolean backKeyPressed;

  /**
   * Stores every argument as given; the lists and objects are shared with the caller rather than
   * copied.
   */
  public GuessWordState(final AppEngine engine, final ArrayList<Guess> guesses,
      final Guess nextGuess, final boolean result, final boolean completed,
      final boolean backKeyPressed) {
    this.engine = engine;
    this.guesses = guesses;
    this.nextGuess = nextGuess;
    this.result = result;
    this.completed = completed;
    this.backKeyPressed = backKeyPressed;
  }

  public AppEngine getEngine() {
    return engine;
  }

  public void setEngine(final AppEngine engine) {
    this.engine = engine;
  }

  public ArrayList<Guess> getGuesses() {
    return guesses;
  }

  public void setGuesses(final ArrayList<Guess> guesses) {
    this.guesses = guesses;
  }

  public Guess getNextGuess() {
    return nextGuess;
  }

  public void setNextGuess(final Guess nextGuess) {
    this.nextGuess = nextGuess;
  }

  public boolean isResult() {
    return result;
  }

  public void setResult(final boolean result) {
    this.result = result;
  }

  public boolean isCompleted() {
    return completed;
  }

  public void setCompleted(final boolean completed) {
    this.completed = completed;
  }

  public boolean isBackKeyPressed() {
    return backKeyPressed;
  }

  public void setBackKeyPressed(final boolean backKeyPressed) {
    this.backKeyPressed = backKeyPressed;
  }

}
