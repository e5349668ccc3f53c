package com.bradanor.velocityweather.Mapbox;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;

import okhttp3.OkHttpClient;

/** The support-library fragment that map fragments build on: the map's tile requests are signed. */
public class BaronSupportMapboxFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HttpRequestUtil's client is process-wide. It is set here before the map requests its
        // tiles, so they pass through the signing interceptor.
        HttpRequestUtil.setOkHttpClient(new OkHttpClient.Builder().addInterceptor(new SignatureInterceptor()).build());
    }
}
