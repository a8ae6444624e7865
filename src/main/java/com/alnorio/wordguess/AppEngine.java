/*
 * Keeps the hidden word and scores guesses against it. isItAMatch tests for an exact match.
 * matchCharacters builds a Guess that marks each position YES, PRESENT or NO. dontMatchCharacters
 * marks every position INVALID instead. Both scoring methods add one to numTries, so the count
 * covers rejected guesses too.
 */
package com.alnorio.wordguess;

import java.util.ArrayList;

/*
 * AppEngine is the engine of this application.
 * 
 */
public class AppEngine {

  public static final int MAX_TRIES = 5;

  public String word;

  public static final int WORD_LENGTH = 5;

  public int numTries = 0;

  public AppEngine(final String word) {
    this.word = word;
  }

  public boolean isItAMatch(final String string) {
    return string.equals(this.word);
  }

  public Guess matchCharacters(final String string) {
    // Counts the guess before scoring it, whatever the outcome.
    numTries++;

    Guess returnValue = new Guess(string);

    // Holds the word positions already used by a YES or PRESENT mark, so that one word letter
    // never backs two marks in the guess.
    ArrayList<Integer> accountedForIndexes = new ArrayList<Integer>();

    for (int i = 0; i < string.length(); i++) {
      char c = string.charAt(i);
      if (word.charAt(i) == c) {
        accountedForIndexes.add(i);
        returnValue.getLetter(i).setMatch(Letter.Match.YES);
      } else {
        // find an occurrence of c in the word that is neither already used nor an exact match elsewhere
        int j = word.indexOf(c);
        // Skips word positions that are already used, and positions where the guess has the same
        // letter, since those become exact matches. Example: word ABBEY, guess BB: at i=0, B at
        // index 1 is skipped because the guess also has B there, so index 2 gives PRESENT.
        while (j != -1 && (accountedForIndexes.contains(j) || string.charAt(j) == c)) {
          j = word.indexOf(c, j + 1);
        }
        if (j != -1) {
          accountedForIndexes.add(j);
          returnValue.getLetter(i).setMatch(Letter.Match.PRESENT);
        } else {
          returnValue.getLetter(i).setMatch(Letter.Match.NO);
        }
      }
    }

    return returnValue;
  }

  public Guess dontMatchCharacters(final String string) {
    numTries++;

    Guess returnValue = new Guess(string);

    for (int i = 0; i < string.length(); i++) {
      returnValue.getLetter(i).setMatch(Letter.Match.INVALID);
    }

    return returnValue;
  }

  public String getWord() {
    return word;
  }
}
