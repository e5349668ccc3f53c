package com.bradanor.velocityweather.Mapbox;

import androidx.fragment.app.Fragment;

/** The support-library fragment that map fragments build on. */
public class BaronSupportMapboxFragment extends Fragment {
}
