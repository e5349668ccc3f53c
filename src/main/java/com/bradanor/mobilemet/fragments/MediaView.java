/*
 * Shows a tile with play, stop and volume controls for the media page configured for this
 * fragment. Stop and volume go straight to static MediaService calls. Play is handled by
 * PlayClickListener, given this fragment, the page model and index 0. Each resume logs a screen
 * open and a web_view event built from the page model.
 */
package com.bradanor.mobilemet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.modules.config.models.pages.MediaPageModel;
import com.bradanor.mobilemet.utils.BlueConicManager;
import com.bradanor.mobilemet.utils.config.SybeMexConfig;

import events.PageLogEvent;

public class MediaView extends Fragment
{
	protected static String TAG = "MediaView";

	public static final int DEFAULT_INDEX = 0;

	/**
	 * The framework needs a public no-argument constructor to recreate the fragment.
	 */
	public MediaView(){}

	public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState ) {
		MediaPageModel model = SybeMexConfig.getPage( this );

		View top = inflater.inflate( R.layout.tablet_media_tile, container, false );

		Button stop_button = top.findViewById( R.id.stop );
		final class StopClickListener implements View.OnClickListener {
			@Override public void onClick( final View v ) {
				MediaService.stop(true);
			}
		}

		stop_button.setOnClickListener( new StopClickListener( ) );

		Button play_button = top.findViewById( R.id.play );
		play_button.setOnClickListener(new PlayClickListener(this, model, DEFAULT_INDEX));

		SeekBar volume = top.findViewById( R.id.volume );
		// The volume bar runs from 0 to 100. Every change, whether from the user or from code,
		// goes unchanged to MediaService.setVolume, because fromUser is not checked.
		volume.setMax( 100 );

		final class VolumeChanged implements SeekBar.OnSeekBarChangeListener {
			@Override
			public void onProgressChanged( final SeekBar seekBar, final int progress, final boolean fromUser ) {
				MediaService.setVolume( progress );
			}

			@Override
			public void onStartTrackingTouch( final SeekBar seekBar ) {}

			@Override
			public void onStopTrackingTouch( final SeekBar seekBar ) {}
		}
		volume.setOnSeekBarChangeListener( new VolumeChanged( ) );

		return top;
	}

	@Override public void onResume( ) {
		super.onResume( );
		// The model is looked up again here instead of being kept from onCreateView, so the logged
		// event reflects the page configuration at resume time.
		MediaPageModel model = SybeMexConfig.getPage( this );

		BlueConicManager.logScreenOpen( this );
		BlueConicManager.logEvent( this, "web_view", PageLogEvent.forMedia( model ) );
	}
}
