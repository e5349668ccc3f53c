package com.bradanor.velocityweather.Core.Client;

public interface IHostsController {
    /** The host to use now. */
    String get();
}
