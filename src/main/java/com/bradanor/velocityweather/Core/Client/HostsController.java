package com.bradanor.velocityweather.Core.Client;

import java.util.List;

/**
 * Holds the configured hosts; requests go to the first.
 */
public class HostsController implements IHostsController {
    public List<String> hosts;

    public HostsController(List<String> hosts) {
        this.hosts = hosts;
    }

    public synchronized void set(List<String> hosts) {
        this.hosts = hosts;
    }

    @Override
    public synchronized String get() {
        // An empty list throws IndexOutOfBoundsException, so set needs at least one host.
        return hosts.get(0);
    }
}
