/*
 * Single-method callback for back presses that returns a boolean to its caller.
 */
package com.bradanor.mobilemet.fragments;

public interface BackPressedListener {
	boolean onBackPressed( );
}
