/*
 * Checks that each launcher theme opens the pad screen with that theme's background, and that with
 * no theme picked the screen shows a plain color instead.
 */
package com.evlarex.viurtialpro_pad;

import static com.evlarex.viurtialpro_pad.PadTestSupport.assertArt;
import static com.evlarex.viurtialpro_pad.PadTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachThemeOpensThePadScreenWithItsBackground() {
        // The expected background is indexed by theme minus one. For example, theme 1 expects
        // background_5 and theme 2 expects background_3.
        int[] backgrounds = {R.drawable.background_5, R.drawable.background_3,
                R.drawable.background_4, R.drawable.background_2, R.drawable.background_1};
        for (int theme = 1; theme <= 5; theme++) {
            MainDubstep pad = PadTestSupport.startPad(theme);

            assertEquals(theme, MainActivity.tema);
            assertArt(backgrounds[theme - 1], view(pad, "layout_container").getBackground());
        }

        // tema is static and outlives the activities started above, so it is reset to 0 to open
        // the pad screen as if no theme had been picked. provideMedia is called by hand because
        // startPad is skipped here.
        MainActivity.tema = 0;
        PadTestSupport.provideMedia();
        MainDubstep pad = Robolectric.buildActivity(MainDubstep.class).setup().get();
        assertTrue(view(pad, "layout_container").getBackground() instanceof ColorDrawable);
    }
}
