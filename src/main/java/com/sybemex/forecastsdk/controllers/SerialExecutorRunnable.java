package com.sybemex.forecastsdk.controllers;

/**
 * One Runnable class serves two call paths; switching_field picks which SerialExecutor helper runs
 * the wrapped runnable.
 */
public final class SerialExecutorRunnable implements Runnable {
    public final int switching_field;
    public final BSFavLocManager.SerialExecutor executor;
    public final Runnable runnable;

    public SerialExecutorRunnable(BSFavLocManager.SerialExecutor serialExecutor, Runnable runnable, int i) {
        this.switching_field = i;
        this.executor = serialExecutor;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // Only 0 selects the queued path; every other value, including negatives, falls through to
        // runDirectTask.
        switch (this.switching_field) {
            case 0:
                BSFavLocManager.SerialExecutor.runQueuedTask(this.executor, this.runnable);
                return;
            default:
                BSFavLocManager.SerialExecutor.runDirectTask(this.executor, this.runnable);
                return;
        }
    }
}
