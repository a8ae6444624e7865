package com.alnorio.wordguess;

/**
 * One letter of a guess and how it matches the word.
 */
public class Letter {

  /**
   * YES is the right letter in the right place, PRESENT a letter found elsewhere in the word, NO a
   * letter not in the word, and INVALID a letter of a guess that is not a known word.
   */
  public enum Match {
    YES, PRESENT, NO, INVALID
  }

  private char character;

  private Match match;

  public Letter(final char character) {
    this.character = character;
  }

  public char getChar() {
    return character;
  }

  public void setChar(final char character) {
    this.character = character;
  }

  public Match getMatch() {
    return match;
  }

  public void setMatch(final Match match) {
    this.match = match;
  }

  @Override
  public String toString() {
    return String.valueOf(character);
  }

}
