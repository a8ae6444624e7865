/*
 * Shows the mode menu. Each of its two buttons records its game mode on the shared App object
 * inherited from GenericActivity, then starts that mode's screen through an intent action string.
 */
package com.alnorio.wordguess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainMenu extends GenericActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Button mode1 = (Button) findViewById(R.id.mode1);
		Button mode2 = (Button) findViewById(R.id.mode2);

		// Click for one player mode
		mode1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The mode is stored before startActivity, so it is already set when the next
				// screen is created.
				app.setMode(App.GAMEMODE.ONE);
				startActivity(new Intent("com.alnorio.wordguess.activity.ONEPLAYER"));
			}
		});

		// Click for two player mode
		mode2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				app.setMode(App.GAMEMODE.TWO);
				startActivity(new Intent("com.alnorio.wordguess.activity.TWOPLAYER"));
			}
		});
	}
}
