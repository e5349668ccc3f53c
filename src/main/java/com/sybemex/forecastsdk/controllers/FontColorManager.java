package com.sybemex.forecastsdk.controllers;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * The fonts and colours of the alert preference rows; an app may change them before the rows show.
 */
public class FontColorManager {
    /**
     * Created eagerly. The fields are public and mutable, so one change applies to every later
     * reader.
     */
    private static final FontColorManager instance = new FontColorManager();

    public int alertTypeCategoryTextViewColor = Color.WHITE;
    public int alertTypeCategoryTextViewBackgroundColor = Color.rgb(0x1E, 0x88, 0xE5);
    public Typeface alertTypeCategoryTextViewFont = Typeface.DEFAULT_BOLD;
    public Typeface alertTypeTextViewFont = Typeface.DEFAULT;
    public Typeface alertTypeDescriptionTextViewFont = Typeface.DEFAULT;
    public float alertTypeTextViewFontSize = 16;

    public static FontColorManager getInstance() {
        return instance;
    }
}
