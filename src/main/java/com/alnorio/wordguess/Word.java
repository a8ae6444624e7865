package com.alnorio.wordguess;

/**
 * A row of the words table: its id, type, the word itself and its definition.
 */
public class Word {

  private long id;

  private String type;

  private String word;

  private String definition;

  public Word(final long id, final String type, final String word, final String definition) {
    this.id = id;
    this.type = type;
    this.word = word;
    this.definition = definition;
  }

  public String getWord() {
    return word;
  }

  public void setWord(final String word) {
    this.word = word;
  }

}
