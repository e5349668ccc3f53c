package com.bradanor.mobilemet.fragments;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.bradanor.mobilemet.modules.application.SybeMexApplication;

/**
 * Plays the media page's stream through the app's shared player (PlayerHelper), so that playback
 * goes on while the user moves between pages.
 */
public final class MediaService {
    private static int volume = 100;

    public static void play(String url) {
        ExoPlayer player = SybeMexApplication.getInstance().getPlayerHelper().getPlayer();
        player.setMediaItem(MediaItem.fromUri(url));
        // The stored volume, 0 to 100, is scaled to the player's range of 0 to 1: 50 gives 0.5.
        player.setVolume(volume / 100f);
        player.prepare();
        player.play();
    }

    /** Stops the stream; release also lets the player go. */
    public static void stop(boolean release) {
        ExoPlayer player = SybeMexApplication.getInstance().getPlayerHelper().getPlayer();
        // The player is always stopped before it may be released.
        player.stop();
        if (release) {
            SybeMexApplication.getInstance().getPlayerHelper().release();
        }
    }

    /** The volume, 0 to 100, of the stream now and of the streams played later. */
    public static void setVolume(int volume) {
        // The volume is stored first, so later calls to play use it too.
        MediaService.volume = volume;
        SybeMexApplication.getInstance().getPlayerHelper().getPlayer().setVolume(volume / 100f);
    }
}
