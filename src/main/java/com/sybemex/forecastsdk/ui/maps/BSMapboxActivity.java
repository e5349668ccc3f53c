package com.sybemex.forecastsdk.ui.maps;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The radar map of the SDK's forecast screen (its map button): the map fragment full screen.
 */
public class BSMapboxActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the map fragment,
        // so adding it again would stack a second map.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BSMapboxFragment()).commit();
        }
    }
}
