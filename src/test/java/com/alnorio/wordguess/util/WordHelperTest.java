package com.alnorio.wordguess.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnorio.wordguess.activity.R;
import com.alnorio.wordguess.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordHelperTest {

  @Test
  public void validateNamesTheLengthErrorThenTheUnknownWordError() {
    DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
    WordHelper helper = new WordHelper(db);

    assertFalse(helper.validate("CRAN"));
    assertEquals(R.string.five_letter_error, helper.getErrorId());
    assertFalse(helper.validate("XQZVW"));
    assertEquals(R.string.valid_error, helper.getErrorId());
    assertTrue(helper.validate("Crane"));
    assertEquals(0, helper.getErrorId());
    db.cleanup();
  }
}
