package com.bradanor.mobilemet.activities;

import android.os.Bundle;

import com.bradanor.mobilemet.models.Livestream;

/**
 * Plays a livestream (the "item.extra" extra) in the player, under the stream's title.
 */
public class LivestreamPlayerActivity extends PlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Livestream.LivestreamItem item = (Livestream.LivestreamItem) getIntent().getSerializableExtra("item.extra");
        // These extras are set before super.onCreate, which reads "url" from the intent to start
        // playback.
        getIntent().putExtra("url", item.getUrl());
        setTitle(item.getTitle());
        super.onCreate(savedInstanceState);
    }
}
