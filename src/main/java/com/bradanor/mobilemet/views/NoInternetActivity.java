/*
 * Shows a fixed no-connection screen that watches the shared connectivity status and cannot be
 * left with the back button. What happens on a status change is up to ConnectivityObserver.
 */
package com.bradanor.mobilemet.views;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.bradanor.mobilemet.Controllers.NetworkStateManager;
import com.bradanor.mobilemet.R;

import f4.ConnectivityObserver;

public class NoInternetActivity extends AppCompatActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_no_internet);
		NetworkStateManager.getInstance().getNetworkConnectivityStatus().observe(this, connectivityObserver);
	}

	@Override
	public void onBackPressed()
	{
		// Back is swallowed and super is not called, so the back button never closes this
		// activity.
		return;
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	public final ConnectivityObserver connectivityObserver = new ConnectivityObserver(NoInternetActivity.this, 1);
}
