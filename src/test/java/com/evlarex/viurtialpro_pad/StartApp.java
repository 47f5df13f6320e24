/*
 * Builds the launcher, clicks its third theme button, builds the pad activity from the intent that
 * click recorded, and draws the pad's window into a PNG; media is provided before either activity
 * is built.
 */
package com.evlarex.viurtialpro_pad;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in Robolectric, its host here: the launcher, a theme tap, then the pad screen,
 * saved as target/pad-screen.png. Not a test; run it with mvn test -Dtest=StartApp (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        PadTestSupport.provideMedia();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Showing: " + launcher.getClass().getSimpleName() + ", tapping Theme 3");
        launcher.findViewById(R.id.button_theme_3).performClick();

        // Robolectric records started activities instead of launching them, so this returns the
        // intent from the click, or null if the click started none.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        MainDubstep pad = Robolectric.buildActivity(MainDubstep.class, intent).setup().get();
        System.out.println("Showing: " + pad.getClass().getSimpleName() + ", theme " + MainActivity.tema);

        View screen = pad.getWindow().getDecorView();
        // If the decor view has zero width or height, createBitmap throws
        // IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/pad-screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored; the relative path needs a target
            // folder under the working directory.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/pad-screen.png");
    }
}
