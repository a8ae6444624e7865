/*
 * Launches the app through its launcher intent and follows the splash screen in real time until it
 * has started the main menu, filled its progress bar and finished.
 */
package com.alnorio.wordguess.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  /** Job 1: the launcher intent opens the splash screen, which opens the main menu and closes. */
  @Test
  public void launcherIntentOpensMainMenu() throws Exception {
    App app = (App) RuntimeEnvironment.getApplication();
    // The launcher intent is resolved from the manifest, so its component names the real first
    // screen.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    @SuppressWarnings("unchecked")
    Class<? extends Activity> screen =
        (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    assertEquals(SplashScreen.class, screen);

    SplashScreen splash = (SplashScreen) Robolectric.buildActivity(screen, launch).setup().get();
    ProgressBar bar = (ProgressBar) splash.findViewById(R.id.progress_bar);
    Intent next = null;
    // The splash runs on real time, so each pass sleeps 50 ms and drains the main looper, for at
    // most 100 passes (about 5 s), stopping once an intent has been started and the bar reads 100;
    // only the first started intent is kept.
    for (int i = 0; i < 100 && (next == null || bar.getProgress() < 100); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      if (next == null) {
        next = shadowOf(app).getNextStartedActivity();
      }
    }
    assertEquals("com.alnorio.wordguess.activity.MAINMENU", next.getAction());
    // The started action must resolve through the manifest to the main menu class.
    assertEquals(MainMenu.class.getName(),
        app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    assertTrue(splash.isFinishing());
    assertEquals(100, bar.getProgress());
  }
}
