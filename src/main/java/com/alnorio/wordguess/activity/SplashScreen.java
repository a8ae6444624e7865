/*
 * Shows a progress bar while the word count loads on a background thread, then opens the main menu
 * and finishes itself. A second thread animates the bar until the loader clears the shared
 * volatile stillGoing flag. The finally block clears it whether loading succeeds or throws.
 */
package com.alnorio.wordguess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

public class SplashScreen extends GenericActivity {

	volatile boolean stillGoing = true;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		final ProgressBar bar = (ProgressBar) findViewById(R.id.progress_bar);
		bar.setProgress(0);

		Thread splashTimer = new Thread() {
			public void run() {
				try {
					findWordCount();
					startActivity(new Intent("com.alnorio.wordguess.activity.MAINMENU"));
				} catch (Exception e) {
					Log.e("Splash", e.toString());
				} finally {
					stillGoing = false;
					SplashScreen.this.finish();
				}
			}
		};

		// Advances the bar until loading finishes, slowing down near the end
		Thread progressBar = new Thread() {
			public void run() {
				int waitTime = 150;
				int incr = 5;
				int progress = 0;
				while (stillGoing) {
					try {
						sleep(waitTime);
					} catch (InterruptedException e) {

					}
					progress += incr;
					bar.setProgress(progress);
					// With steps of 5 the bar reaches exactly 90 after 18 ticks, then climbs by 1
					// to 99 and holds there until stillGoing turns false.
					if (progress == 90) {
						incr = 1;
					}
					if (progress == 99) {
						incr = 0;
					}
				}
				bar.setProgress(100);
			}
		};
		splashTimer.start();
		progressBar.start();
	}
}
