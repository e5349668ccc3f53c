package com.bradanor.mobilemet.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.bradanor.mobilemet.R;

/**
 * Plays a video stream full screen: the "url" extra, of the "mimetype" extra ("video/m3u8" is an
 * HLS stream). media3's HLS module (media3-exoplayer-hls) is not served by the registry this build
 * uses, so an HLS stream gets the player's error message in place of its picture.
 */
public class PlayerActivity extends AppCompatActivity {
    public ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        String mimetype = getIntent().getStringExtra("mimetype");
        player = new ExoPlayer.Builder(this).build();
        PlayerView playerView = findViewById(R.id.mPlayerView);
        playerView.setPlayer(player);
        try {
            player.setMediaItem(new MediaItem.Builder()
                    .setUri(getIntent().getStringExtra("url"))
                    .setMimeType("video/m3u8".equals(mimetype) ? MimeTypes.APPLICATION_M3U8 : mimetype)
                    .build());
        } catch (IllegalStateException noModuleForFormat) {
            // With no module for the format, the player is never prepared, and the message is
            // shown where the picture would be.
            playerView.setCustomErrorMessage(getString(R.string.player_format_unsupported));
            return;
        }
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    protected void onDestroy() {
        // The player is released here, also after the early return.
        player.release();
        super.onDestroy();
    }
}
