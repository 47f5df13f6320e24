/*
 * Helpers shared by the tests. startPad drives the launcher to the pad screen, view and field look
 * up views and private fields by name, and two shadows fill gaps in Robolectric's audio.
 * provideMedia must run before any MediaPlayer gets a data source, so startPad calls it first.
 */
package com.evlarex.viurtialpro_pad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.Util;

import java.io.IOException;
import java.io.RandomAccessFile;

/** What the tests share: the app started as a user starts it, and the audio that Robolectric lacks. */
final class PadTestSupport {

    /** Every sound here is taken to last this long. */
    static final int DURATION = 4000;

    private PadTestSupport() {
    }

    /**
     * Robolectric's MediaPlayer knows no media of its own: every data source gets DURATION.
     */
    static void provideMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(
                dataSource -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    /** Starts the launcher, picks the theme and opens the pad screen that it starts. */
    static MainDubstep startPad(int theme) {
        // Media info goes in first, since the tests expect the pad screen to load its music player
        // while it is being created.
        provideMedia();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        view(launcher, "button_theme_" + theme).performClick();
        // The launcher's intent is captured rather than launched. Building from it gives the pad
        // screen the same extras and component.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainDubstep.class, intent).setup().get();
    }

    static <T extends View> T view(Activity activity, String id) {
        // getIdentifier returns 0 for an unknown name, so a mistyped id yields no view.
        return activity.findViewById(
                activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    static <T> T field(Object owner, String name) {
        return ReflectionHelpers.getField(owner, name);
    }

    static void assertArt(int drawableId, Drawable drawable) {
        // Compares the resource id that the drawable's shadow recorded when it was created.
        assertEquals(drawableId, shadowOf(drawable).getCreatedFromResId());
    }

    /**
     * Robolectric's SoundPool ignores load(AssetFileDescriptor, int). This one loads the asset that
     * the descriptor opens under its name, so a test can ask whether that asset was played.
     */
    @Implements(SoundPool.class)
    public static class ShadowAssetSoundPool extends ShadowSoundPool {

        /**
         * Counts autoPause calls so tests can see that stop all and back paused the tap sounds.
         */
        int autoPauses;

        @Implementation
        protected int load(AssetFileDescriptor descriptor, int priority) {
            AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
            try {
                // Matches the descriptor to an .ogg asset by start offset and loads that asset by
                // name, which the parent shadow records for getPathPlaybacks. If two assets shared
                // an offset, the first listed would win, and with no match 0 is returned.
                for (String name : assets.list("")) {
                    if (name.endsWith(".ogg")
                            && assets.openFd(name).getStartOffset() == descriptor.getStartOffset()) {
                        return load(name, priority);
                    }
                }
            } catch (IOException e) {
                // An IOException becomes unchecked, which fails the calling test.
                throw new IllegalStateException(e);
            }
            return 0;
        }

        @Implementation
        protected void autoPause() {
            autoPauses++;
        }
    }

    /** Robolectric's MediaRecorder writes nothing; this one opens its output file in prepare(), as Android does. */
    @Implements(MediaRecorder.class)
    public static class ShadowFileMediaRecorder extends ShadowMediaRecorder {

        @Implementation
        protected void prepare() {
            try {
                // Mode "rw" creates the file if it is missing, and throws when the folder is
                // absent or is a plain file. The failing-recording test relies on that throw.
                new RandomAccessFile(getOutputPath(), "rw").close();
            } catch (IOException e) {
                // MediaRecorder.prepare() declares the IOException that the shadow's prepare() does not.
                throw Util.sneakyThrow(e);
            }
            // The parent prepare runs only after the file has opened, so a failure leaves the
            // shadow unprepared.
            super.prepare();
        }
    }
}
