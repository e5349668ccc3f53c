package com.bradanor.mobilemet.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A settings screen that the activity-lifecycle rules name; its content is not part of this app.
 */
public class ColorPickerActivity extends AppCompatActivity {
}
