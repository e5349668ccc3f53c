/*
 * Opens the app on the media tab and works the radio page's controls against the application's
 * shared ExoPlayer. Play must load the server's stream and play it to its end, the volume bar must
 * set the player's volume, and stop must leave the player idle.
 */
package com.bradanor.mobilemet.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.SeekBar;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.mobilemet.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaViewTest {
    @Test
    public void theRadioPagePlaysItsStreamAtTheChosenVolumeAndStopsIt() throws Exception {
        Phone phone = new Phone();
        phone.launch(new Intent().putExtra("tab", "STD_MEDIA"));
        phone.run(2000);
        android.app.Activity page = phone.current();
        // The player belongs to the application's player helper, so the test reads the same
        // instance that the page's buttons control.
        ExoPlayer player = SybeMexApplication.getInstance().getPlayerHelper().getPlayer();

        page.findViewById(R.id.play).performClick();
        phone.run(3000);
        assertEquals("http://localhost:18080/streams/weather-radio.wav", player.getCurrentMediaItem().localConfiguration.uri.toString());
        // played through: the server's stream lasts its 4 seconds
        assertEquals(4000, player.getDuration());
        assertEquals(4000, player.getCurrentPosition());

        ((SeekBar) page.findViewById(R.id.volume)).setProgress(40);
        // Progress 40 must give volume 0.4, that is, the progress divided by 100.
        assertEquals(0.4f, player.getVolume(), 0.001f);

        page.findViewById(R.id.stop).performClick();
        // Stop must release the media and return the player to idle, not just pause it.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }
}
