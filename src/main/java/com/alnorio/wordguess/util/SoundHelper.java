/*
 * Plays short error, win and lose sound effects, but only when the app has sound enabled. Each
 * call creates a fresh MediaPlayer from the context given to the constructor and starts it. A
 * single shared completion listener releases every player once its clip ends.
 */
package com.alnorio.wordguess.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.alnorio.wordguess.activity.App;
import com.alnorio.wordguess.activity.R;

public class SoundHelper {

    private Context context;

    public SoundHelper(Context context) {
        this.context = context;
    }

    public void playError(App app) {
        if(app.isEnableSound()) {
            // MediaPlayer.create returns null when the resource cannot be prepared, so the null
            // check silently skips the sound instead of crashing.
            MediaPlayer mp = MediaPlayer.create(context, R.raw.error);
            if(mp != null) {
                mp.start();
                mp.setOnCompletionListener(listener);
            }
        }
    }

    public void playWin(App app) {
        if(app.isEnableSound()) {
            MediaPlayer mp = MediaPlayer.create(context, R.raw.win);
            if(mp != null) {
                mp.start();
                mp.setOnCompletionListener(listener);
            }
        }
    }

    public void playLose(App app){
        if(app.isEnableSound()){
            MediaPlayer mp = MediaPlayer.create(context, R.raw.lose);
            if(mp != null){
                mp.start();
                mp.setOnCompletionListener(listener);
            }
        }
    }

    /**
     * Shared by all three play methods; releasing on completion frees each player's native
     * resources, since no reference is kept to release it later.
     */
    private MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };
}
