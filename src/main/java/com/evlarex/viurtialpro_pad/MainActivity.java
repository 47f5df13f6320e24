/*
 * Lets the user pick one of five themes and then opens the pad screen. All theme buttons share one
 * click handler, which stores the picked theme number in the static tema before starting
 * MainDubstep, so the number is already set when that screen reads it.
 */
package com.evlarex.viurtialpro_pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: picks a theme, then opens the pad screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /** The theme picked, 1 to 5; MainDubstep reads it for its background. 0 until one is picked. */
    public static int tema = 0;

    /** Theme buttons, in theme order: the button at index i picks theme i + 1. */
    private static final int[] theme_buttons = {
            R.id.button_theme_1, R.id.button_theme_2, R.id.button_theme_3,
            R.id.button_theme_4, R.id.button_theme_5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : theme_buttons) {
            // Every theme button gets this activity as its listener, so onClick must tell the
            // buttons apart by view id.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked id is matched to its index in theme_buttons. A view with none of these ids
        // leaves tema as it was, and the pad screen still opens.
        for (int i = 0; i < theme_buttons.length; i++) {
            if (theme_buttons[i] == v.getId()) {
                tema = i + 1;
            }
        }
        startActivity(new Intent(MainActivity.this, MainDubstep.class));
    }
}
