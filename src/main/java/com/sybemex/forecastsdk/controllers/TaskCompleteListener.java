/*
 * Turns the completion of a Play services task into a call on either ServerApi or GPSManager,
 * passing the finished task along with the two objects captured at construction.
 */
package com.sybemex.forecastsdk.controllers;

import android.content.Context;

import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Play services completion listener shared by ServerApi and GPSManager; the types of source and
 * target depend on selector.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    public final int selector;
    public final Object source;
    public final Object target;

    public TaskCompleteListener(Object source, Object target, int selector) {
        this.selector = selector;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        // Selector 0 needs a ServerApi source and a CompletionHandler target; every other value
        // needs a GPSManager source and a Context target, or the casts throw ClassCastException.
        switch (this.selector) {
            case 0:
                ServerApi.onTaskCompleted((ServerApi) this.source, (CompletionHandler) this.target, task);
                return;
            default:
                GPSManager.onLocationTaskCompleted((GPSManager) this.source, (Context) this.target, task);
                return;
        }
    }
}
