package com.bradanor.mobilemet.modules.player;

import android.content.Context;

/**
 * The app's shared media player state, made on first use.
 */
public class PlayerHelper {
    public final Context context;

    public PlayerHelper(Context context) {
        this.context = context;
    }
}
