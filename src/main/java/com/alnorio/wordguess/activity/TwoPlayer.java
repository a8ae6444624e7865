/*
 * Shows two players from getPlayers and, on submit, settles which pair of players to use before
 * starting the word-entry screen. If either name was edited or either player has id 0, the old
 * pair goes to removePlayers, and a fresh TWO-mode pair is built from the entered names and passed
 * to addPlayers. Otherwise the loaded pair is reused. The pair becomes player 1 and player 2 on
 * App, with player 2 set as the current player.
 */
package com.alnorio.wordguess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorio.wordguess.Player;

import java.util.ArrayList;

public class TwoPlayer extends GenericActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_player);

		final EditText nameField = (EditText) findViewById(R.id.player1);
		final EditText opponentField = (EditText) findViewById(R.id.player2);
		// Indexes 0 and 1 are read without a size check, so the list must hold at least two
		// players.
		final ArrayList<Player> players = getPlayers();
		nameField.setText(players.get(0).getName());
		opponentField.setText(players.get(1).getName());

		final TextView currentScoreField = (TextView) findViewById(R.id.current_score);
		final TextView recordScoreField = (TextView) findViewById(R.id.record_score);
		currentScoreField.setText("" + players.get(0).getCurrentScore());
		// The record_score view here shows the second player's current score, not a record.
		recordScoreField.setText("" + players.get(1).getCurrentScore());

		final TextView currentScoreNameField = (TextView) findViewById(R.id.current_score_name);
		final TextView recordScoreNameField = (TextView) findViewById(R.id.record_score_name);
		currentScoreNameField.setText(players.get(0).getName());
		recordScoreNameField.setText(players.get(1).getName());

		Button submitButton = (Button) findViewById(R.id.twoplayer_submit);

		// Click for two player mode
		submitButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String name = nameField.getText().toString();
				String opponent = opponentField.getText().toString();
				ArrayList<Player> newPlayers = players;
				if (!players.get(0).getName().equals(name) || players.get(0).getId() == 0
						|| !players.get(1).getName().equals(opponent) || players.get(1).getId() == 0) {
					removePlayers(players);
					newPlayers = new ArrayList<Player>(2);
					newPlayers.add(new Player(App.GAMEMODE.TWO, name));
					newPlayers.add(new Player(App.GAMEMODE.TWO, opponent));

					addPlayers(newPlayers);
				}
				app.setPlayer1(newPlayers.get(0));
				app.setPlayer2(newPlayers.get(1));
				app.setCurrentPlayer(app.getPlayer2());
				startActivity(new Intent("com.alnorio.wordguess.activity.ENTERWORD"));
			}
		});
	}
}
