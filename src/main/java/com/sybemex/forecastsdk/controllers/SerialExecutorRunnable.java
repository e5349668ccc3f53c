/*
 * Wraps a runnable and the SerialExecutor it belongs to, so the executor's static helpers can be
 * handed around as an ordinary Runnable. Nothing runs until run is called.
 */
package com.sybemex.forecastsdk.controllers;

/**
 * One Runnable class serves two call paths; selector picks which SerialExecutor helper runs
 * the wrapped runnable.
 */
public final class SerialExecutorRunnable implements Runnable {
    public final int selector;
    public final BSFavLocManager.SerialExecutor executor;
    public final Runnable runnable;

    public SerialExecutorRunnable(BSFavLocManager.SerialExecutor serialExecutor, Runnable runnable, int selector) {
        this.selector = selector;
        this.executor = serialExecutor;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // Selector 0 goes through runQueuedTask; every other value goes through runDirectTask.
        switch (this.selector) {
            case 0:
                BSFavLocManager.SerialExecutor.runQueuedTask(this.executor, this.runnable);
                return;
            default:
                BSFavLocManager.SerialExecutor.runDirectTask(this.executor, this.runnable);
                return;
        }
    }
}
