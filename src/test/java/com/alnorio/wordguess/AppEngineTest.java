package com.alnorio.wordguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppEngineTest {

  private static String grades(final Guess guess) {
    String value = "";
    for (int i = 0; i < AppEngine.WORD_LENGTH; i++) {
      value += guess.getLetter(i).getMatch().name().charAt(0);
    }
    return value;
  }

  @Test
  public void gradesExactPresentAndAbsentLettersAndCountsTries() {
    AppEngine engine = new AppEngine("CRANE");
    Guess guess = engine.matchCharacters("CANOE");
    assertEquals("CANOE", guess.toString());
    assertEquals("YPPNY", grades(guess));
    assertFalse(engine.isItAMatch("CANOE"));
    assertEquals("YYYYY", grades(engine.matchCharacters("CRANE")));
    assertTrue(engine.isItAMatch("CRANE"));
    assertEquals(2, engine.numTries);
  }

  @Test
  public void repeatedLetterIsNeverPresentMoreOftenThanItOccurs() {
    // The B's in place are matched exactly; the other B's find none left over.
    assertEquals("NYYNN", grades(new AppEngine("ABBEY").matchCharacters("BBBBB")));
    // SPEED has two E's: the first two E's of the guess take them, the last finds none.
    assertEquals("PPNNN", grades(new AppEngine("SPEED").matchCharacters("EERIE")));
    // An E that is placed exactly later in the guess is not also taken as present earlier.
    assertEquals("NNNNY", grades(new AppEngine("ABODE").matchCharacters("EXXXE")));
  }

  @Test
  public void unknownWordIsGradedInvalidAndUsesATry() {
    AppEngine engine = new AppEngine("CRANE");
    Guess guess = engine.dontMatchCharacters("CRANX");
    assertEquals("IIIII", grades(guess));
    assertEquals(1, engine.numTries);
  }
}
