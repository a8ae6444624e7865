/*
 * Picks a random word of the app's current word type from the database, uppercased, and checks
 * guesses by length and dictionary presence. The word count is cached in a static field shared by
 * every instance. validate records why a guess failed in errorId, which the two getters return
 * afterwards.
 */
package com.alnorio.wordguess.util;

import com.alnorio.wordguess.AppEngine;
import com.alnorio.wordguess.Word;
import com.alnorio.wordguess.activity.App;
import com.alnorio.wordguess.activity.R;
import com.alnorio.wordguess.db.DBHelper;

import java.util.Random;

public class WordHelper {

    /**
     * -1 means "not yet counted"; after the word type changes, findWordCount must be called or the
     * old count is reused.
     */
    private static int numWords = -1;
    private final DBHelper db;
    private int errorId;

    public WordHelper(final DBHelper db) {
        this.db = db;
    }

    public Word getWord(App app) {
        final Random rand = new Random();

        if (numWords == -1) {
            findWordCount(app);
        }

        // nextInt(n) yields 0 to n-1, e.g. 0-4 for a count of 5, and throws if the count is 0.
        final int numWord = rand.nextInt(numWords);
        final Word word = db.getWord(numWord, app.getWordType());
        word.setWord(word.getWord().toUpperCase());
        return word;
    }

    public void findWordCount(App app) {
        numWords = (int) db.getWordCount(app.getWordType());
    }

    public boolean validate(String word) {
        // Reset first so an error from an earlier call does not make a valid word fail.
        errorId = 0;

        // Length is checked before the database lookup, so only words of the right length are
        // queried.
        if (word.length() != AppEngine.WORD_LENGTH) {
            errorId = R.string.five_letter_error;
        } else {
            if (!db.isWordPresent(word)) {
                errorId = R.string.valid_error;
            }
        }
        return errorId == 0;
    }

    public int getErrorMessage() {
        return errorId;
    }

    public int getErrorId() {
        return errorId;
    }
}
