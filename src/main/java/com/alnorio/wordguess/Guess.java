package com.alnorio.wordguess;

import java.util.ArrayList;

/**
 * Wraps a guessed string as a list of Letter objects, one per character, that are marked in place;
 * toString joins their string forms.
 */
public class Guess {

  private ArrayList<Letter> letters;

  public Guess(final String word) {
    letters = new ArrayList<Letter>(word.length());
    for (int i = 0; i < word.length(); i++) {
      letters.add(new Letter(word.charAt(i)));
    }
  }

  public Guess(final ArrayList<Letter> letterList) {
    // Keeps the given list itself, not a copy, so later changes to that list show in this Guess.
    this.letters = letterList;
  }

  public Letter getLetter(final int i) {
    return letters.get(i);
  }

  @Override
  public String toString() {
    String value = "";
    for (int i = 0; i < letters.size(); i++) {
      value += getLetter(i);
    }
    return value;
  }

}
