/*
 * Receives the outcome of StartupController's network check at the end of startup.
 */
package com.bradanor.mobilemet.modules.intro.controllers;

public interface StartupControllerListener {
    void startupCompleted();

    void noInternetFoundOnStartup();
}
