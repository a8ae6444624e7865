package com.alnorio.wordguess.activity;

import android.os.Bundle;

/*
 * Screen that tells how to play.
 */
public class Info extends GenericActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	}
}
