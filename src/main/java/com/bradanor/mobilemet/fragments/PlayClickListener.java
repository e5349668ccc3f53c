/*
 * Click listener of one media page entry. A click plays the URL of the stream at index in the
 * model's streams through MediaService, which uses the app's shared player.
 */
package com.bradanor.mobilemet.fragments;

import android.view.View;

import com.bradanor.mobilemet.modules.config.models.pages.MediaPageModel;

/**
 * The media page's play button: plays the page's stream at the index.
 */
public class PlayClickListener implements View.OnClickListener {
    private final MediaView view;
    private final MediaPageModel model;
    private final int index;

    public PlayClickListener(MediaView view, MediaPageModel model, int index) {
        this.view = view;
        this.model = model;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        MediaService.play(model.streams.get(index).url);
    }
}
