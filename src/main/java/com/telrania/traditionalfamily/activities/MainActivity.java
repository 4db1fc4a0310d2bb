package com.telrania.traditionalfamily.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. (Seed: the start screen's issue fills it in.)
 */
public class MainActivity extends AppCompatActivity {
    public static final String IMAGE_PATH_EXTRA = "android.intent.extra.IMAGE_PATH";
}
