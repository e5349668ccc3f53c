package com.bradanor.mobilemet.modules.player;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * The app's shared media player state, made on first use: the player of the media page's stream.
 */
public class PlayerHelper {
    public final Context context;
    private ExoPlayer player;

    public PlayerHelper(Context context) {
        this.context = context;
    }

    /**
     * Built on the first call; later calls share it until release.
     */
    public ExoPlayer getPlayer() {
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
        }
        return player;
    }

    /** Lets the player go; the next use makes a new one. */
    public void release() {
        if (player != null) {
            player.release();
            // Cleared so the next getPlayer builds a new player instead of returning the released
            // one.
            player = null;
        }
    }
}
