package util;

import android.content.Context;
import android.media.MediaPlayer;

import com.landanix.kawaiicoloringbookglitter.R;

/**
 * The sound setting shared by every screen, and the looping background music it allows.
 */
public class SoundSettings {
    public static boolean soundOn = true;
    public static MediaPlayer player;

    public static boolean isSoundOn() {
        return soundOn;
    }

    public static void setSoundOn(boolean on) {
        soundOn = on;
    }

    /**
     * Starts the music from startPosition (ms), once: while it plays, later calls do nothing.
     */
    public static void playMusic(Context context, int startPosition) {
        // A player already exists and a second would play over it; stopMusic must clear it before
        // music can start again.
        if (player != null) {
            return;
        }
        // The application context keeps the player from holding on to the screen that started it.
        player = MediaPlayer.create(context.getApplicationContext(), R.raw.music);
        player.setLooping(true);
        player.seekTo(startPosition);
        player.start();
    }

    public static void stopMusic() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
