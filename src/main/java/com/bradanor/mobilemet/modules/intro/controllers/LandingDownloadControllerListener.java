/*
 * Called by LandingPageDownloadController once every saved place's weather fetch has answered.
 */
package com.bradanor.mobilemet.modules.intro.controllers;

public interface LandingDownloadControllerListener {
    void downloadsComplete();
}
