/*
 * In two-player mode, shows both players' names and current scores and asks the current player for
 * a word. On submit, WordHelper checks the word against the database. A valid word is passed as an
 * intent extra to the GUESSWORD screen. An invalid word shows an alert titled with WordHelper's
 * error string resource.
 */
package com.alnorio.wordguess.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorio.wordguess.Player;
import com.alnorio.wordguess.util.WordHelper;

/*
 * Screen where the current player enters the word for the other player to guess in two player mode.
 * 
 */
public class EnterWord extends GenericActivity {

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.enter);

    final Player p1 = app.getPlayer1();
    final Player p2 = app.getPlayer2();
    TextView player1Field = (TextView) findViewById(R.id.player1);
    TextView player1ScoreField = (TextView) findViewById(R.id.player1_score);
    player1Field.setText(p1.getName());
    // Prepending an empty string turns the long score into text for setText.
    player1ScoreField.setText("" + p1.getCurrentScore());
    TextView player2Field = (TextView) findViewById(R.id.player2);
    TextView player2ScoreField = (TextView) findViewById(R.id.player2_score);
    player2Field.setText(p2.getName());
    player2ScoreField.setText("" + p2.getCurrentScore());

    TextView playerField = (TextView) findViewById(R.id.player);
    playerField.setText(app.getCurrentPlayer().getName() + ": " + getResources().getString(R.string.enter_word));

    final EditText wordField = (EditText) findViewById(R.id.word);

    Button eb = (Button) findViewById(R.id.enter_submit);
    eb.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(final View v) {
        final String word = wordField.getText().toString();
        WordHelper wh = new WordHelper(dbHelper);
        if (wh.validate(word)) {
          Intent guessWord = new Intent("com.alnorio.wordguess.activity.GUESSWORD");
          guessWord.putExtra("com.alnorio.wordguess.activity.word", word);
          // Clears the field before leaving, so the word is no longer shown.
          wordField.setText("");
          startActivity(guessWord);
        } else {
          showValidationError(wh.getErrorMessage());
        }

      }
    });
  }

  /**
   * Ends this screen before starting any other screen. That includes the Info and Preferences
   * screens opened from the shared options menu, because those calls also come through here.
   */
  @Override
  public void startActivity(final Intent intent) {
    finish();
    super.startActivity(intent);
  }

  private void showValidationError(final int errorId) {
    AlertDialog.Builder alert = new AlertDialog.Builder(this);
    // errorId is a string resource id, used as the dialog title. The OK button has no listener and
    // only closes the dialog.
    alert.setTitle(errorId).setNeutralButton("OK", null);
    alert.show();
  }
}
