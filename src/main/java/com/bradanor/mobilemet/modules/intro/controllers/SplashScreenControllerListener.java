/*
 * Told by SplashScreenController when the splash has been shown for its full time.
 */
package com.bradanor.mobilemet.modules.intro.controllers;

public interface SplashScreenControllerListener {
    void splashScreensDisplayed();
}
