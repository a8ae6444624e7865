/*
 * Lets a single player confirm or change a name, then starts the guessing screen with a word from
 * selectWord passed as an intent extra. The screen opens with the player from getRecentPlayer,
 * that player's current score and the record score. On submit, the chosen player becomes both
 * player 1 and the current player on the shared App object.
 */
package com.alnorio.wordguess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorio.wordguess.Player;

public class OnePlayer extends GenericActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.one_player);

		final EditText nameField = (EditText) findViewById(R.id.player1);
		final Player player = getRecentPlayer();
		nameField.setText(player.getName());
		final TextView currentScoreField = (TextView) findViewById(R.id.current_score);
		final TextView recordScoreField = (TextView) findViewById(R.id.record_score);
		currentScoreField.setText("" + player.getCurrentScore());
		recordScoreField.setText("" + Player.getRecordScore());
		Button submitButton = (Button) findViewById(R.id.oneplayer_submit);

		// Click for one player mode
		submitButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String name = nameField.getText().toString();
				Player newPlayer = player;
				// The loaded player is kept only if the name is unchanged and it has a nonzero id;
				// an id of 0 sends even an unchanged name down the new-player branch.
				if (player.getName().equals(name) && player.getId() != 0) {
					updatePlayer(newPlayer);
				} else {
					newPlayer = new Player(App.GAMEMODE.ONE, name);
					addPlayer(newPlayer);
					// The current score is refreshed here because the new player replaces the one
					// whose score was shown.
					currentScoreField.setText("" + newPlayer.getCurrentScore());
				}
				app.setPlayer1(newPlayer);
				app.setCurrentPlayer(newPlayer);
				Intent intent = new Intent("com.alnorio.wordguess.activity.GUESSWORD");
				intent.putExtra("com.alnorio.wordguess.activity.word", selectWord().getWord());
				startActivity(intent);
			}
		});
	}
}
