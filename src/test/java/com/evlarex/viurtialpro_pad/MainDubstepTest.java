/*
 * Drives the pad screen through its views as a user would and checks the audio behind them. Tap
 * sounds go through the SoundPool shadow, while loops, vocals and music go through Robolectric's
 * MediaPlayer shadow. Recording goes through the file-writing MediaRecorder shadow. Each test gets
 * a fresh theme 1 screen from openPad, and MainDubstep's private and static fields are read by
 * name, so renaming them breaks these tests. Time passes only when idleFor advances the main
 * looper, which is how bar updates and playback completion are reached.
 */
package com.evlarex.viurtialpro_pad;

import static com.evlarex.viurtialpro_pad.PadTestSupport.assertArt;
import static com.evlarex.viurtialpro_pad.PadTestSupport.field;
import static com.evlarex.viurtialpro_pad.PadTestSupport.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

/**
 * Both shadows replace the platform classes for every test here. Without them, tap sounds could
 * not be looked up by asset name and recordings would leave no file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PadTestSupport.ShadowAssetSoundPool.class, PadTestSupport.ShadowFileMediaRecorder.class})
public class MainDubstepTest {

    private MainDubstep pad;

    @Before
    public void openPad() {
        // startPad also installs media info that gives every sound a length of DURATION, 4000 ms.
        pad = PadTestSupport.startPad(1);
    }

    private static void idleFor(long millis) {
        // Runs main looper tasks due within the given time. idleFor(0) runs only tasks already
        // due, such as a seek posted by a listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertLooping(int rawId, MediaPlayer player) {
        assertEquals(rawId, shadowOf(player).getSourceResId());
        // The player must come from the given raw resource, be set to loop and be playing.
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
    }

    /** After a second of playback the bar shows the position; a drag by the user seeks. */
    private static void assertBarFollowsAndSeeks(SeekBar bar, MediaPlayer player, int position) {
        // With a second idled, the bar is expected at 1000 or more and equal to the player's
        // position, so the screen must copy the position to the bar on the looper.
        assertTrue(bar.getProgress() >= 1000);
        assertEquals(player.getCurrentPosition(), bar.getProgress());

        // Calling the listener with fromUser true stands in for a user drag. The seek is only
        // checked after the looper has run.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, position, true);
        idleFor(0);
        assertEquals(position, player.getCurrentPosition());
    }

    private static void assertReleased(MediaPlayer player) {
        // END is the shadow's state after release(), so this checks that a player was released,
        // not merely stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    private PadTestSupport.ShadowAssetSoundPool soundPool() {
        // Extracts the shadow of the screen's soundPool field to read which assets were played and
        // how often autoPause ran.
        return Shadow.extract(field(pad, "soundPool"));
    }

    private int raw(String name) {
        // Resolves raw resources by name, so names built in loops such as music_loop_a_1 can be
        // checked.
        return pad.getResources().getIdentifier(name, "raw", pad.getPackageName());
    }

    private int drawable(String name) {
        return pad.getResources().getIdentifier(name, "drawable", pad.getPackageName());
    }

    @Test
    public void eachPadPlaysItsOwnTapSoundOnce() {
        // Pads 1 to 15 each map to the asset music_tap_n.ogg. Exactly one playback per asset shows
        // that no pad plays another's sound, and a loop value of 0 means it plays once.
        for (int n = 1; n <= 15; n++) {
            view(pad, "touch_button_" + n).performClick();

            assertEquals("pad " + n, 1, soundPool().getPathPlaybacks("music_tap_" + n + ".ogg").size());
            assertEquals(0, soundPool().getPathPlaybacks("music_tap_" + n + ".ogg").get(0).loop);
        }
    }

    @Test
    public void checkingALoopPlaysItAndStopsTheOtherLoopsOfItsRow() {
        for (String row : new String[]{"a", "b", "c", "d", "e", "f"}) {
            MediaPlayer previous = null;
            // Within a row the three loops are exclusive. Checking loop n must uncheck loop n - 1,
            // set its player field to null and release its player.
            for (int n = 1; n <= 3; n++) {
                ((ToggleButton) view(pad, "toggleButton_" + row + "_" + n)).performClick();

                assertLooping(raw("music_loop_" + row + "_" + n), field(pad, "mp_toggle_" + row + "_" + n));
                if (previous != null) {
                    assertFalse(((ToggleButton) view(pad, "toggleButton_" + row + "_" + (n - 1))).isChecked());
                    assertNull(field(pad, "mp_toggle_" + row + "_" + (n - 1)));
                    assertReleased(previous);
                }
                // The current player is kept so its release can be checked once the next loop of
                // the row is checked.
                previous = field(pad, "mp_toggle_" + row + "_" + n);
            }
        }
        // Rows do not touch each other: the last loop of row A still plays.
        assertTrue(((ToggleButton) view(pad, "toggleButton_a_3")).isChecked());

        ((ToggleButton) view(pad, "toggleButton_a_3")).performClick();

        // Unchecking a playing loop clears its player field.
        assertNull(field(pad, "mp_toggle_a_3"));
    }

    @Test
    public void stopAllStopsEveryLoopAndPausesThePads() {
        ToggleButton loopA = view(pad, "toggleButton_a_1");
        ToggleButton loopF = view(pad, "toggleButton_f_2");
        loopA.performClick();
        loopF.performClick();
        MediaPlayer playerA = field(pad, "mp_toggle_a_1");
        MediaPlayer playerF = field(pad, "mp_toggle_f_2");

        // Stop all must uncheck every loop, release and clear their players, and call autoPause on
        // the SoundPool once, which pauses the tap sounds.
        view(pad, "buttton_stopall_id").performClick();

        assertFalse(loopA.isChecked());
        assertFalse(loopF.isChecked());
        assertReleased(playerA);
        assertReleased(playerF);
        assertNull(field(pad, "mp_toggle_a_1"));
        assertEquals(1, soundPool().autoPauses);
    }

    @Test
    public void holdingAVocalPlaysItWithItsAnimationUntilReleased() {
        for (String row : new String[]{"a", "b"}) {
            for (int n = 1; n <= 4; n++) {
                Button vocal = view(pad, "button_vocal_" + row + "_" + n);
                // n from 1 to 4 picks note a to d, which is part of the background drawable names.
                String note = "abcd".substring(n - 1, n);
                AnimationDrawable animation = field(pad, "rocketAnimation_vocal_" + row);

                // A vocal responds to a held touch, not a click. It plays from ACTION_DOWN until
                // ACTION_UP.
                vocal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));

                // Vocal players are static fields of MainDubstep, named vocal_mp_<row>_<n>.
                MediaPlayer player = ReflectionHelpers.getStaticField(MainDubstep.class, "vocal_mp_" + row + "_" + n);
                assertLooping(raw("music_vocal_" + row + "_" + n), player);
                assertTrue(animation.isRunning());
                // While held, row a shows note_button1 art and row b shows note_button2 art, both
                // ending in _2. On release both rows go back to note_button1 art ending in _1.
                assertArt(drawable("note_button" + (row.equals("a") ? 1 : 2) + "_" + note + "_2"),
                        vocal.getBackground());

                vocal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

                assertReleased(player);
                assertFalse(animation.isRunning());
                assertArt(drawable("note_button1_" + note + "_1"), vocal.getBackground());
            }
        }
    }

    @Test
    public void musicPlayerPlaysPausesSeeksAndEnds() {
        Button play = view(pad, "playBtn");
        SeekBar bar = view(pad, "seekBar");
        MediaPlayer music = field(pad, "mMediaPlayer");
        // Before any file is opened, the music player holds default_music and the bar's maximum
        // equals DURATION.
        assertEquals(raw("default_music"), shadowOf(music).getSourceResId());
        assertEquals(PadTestSupport.DURATION, bar.getMax());

        play.performClick();
        // One second of looper time lets the bar catch up with playback before it is checked.
        idleFor(1000);

        assertTrue(music.isPlaying());
        assertArt(R.drawable.button_pause, play.getBackground());
        // A seek to 2500 falls inside the 4000 ms track.
        assertBarFollowsAndSeeks(bar, music, 2500);

        // A second tap pauses and brings back the play art.
        play.performClick();

        assertFalse(music.isPlaying());
        assertArt(R.drawable.button_play, play.getBackground());

        play.performClick();
        // Idling a whole DURATION runs past the end from 2500, so completion must stop playback
        // and restore the play art.
        idleFor(PadTestSupport.DURATION);

        assertFalse(music.isPlaying());
        assertArt(R.drawable.button_play, play.getBackground());
    }

    @Test
    public void volumeFollowsTheBarAndMovesTwoStepsOnButtonsAndKeys() {
        // The music stream volume is read back through AudioManager. The bar sets it directly, and
        // the buttons and volume keys move it by 2 and update the bar.
        AudioManager audio = (AudioManager) pad.getSystemService(AudioManager.class);
        SeekBar bar = view(pad, "seskontrol_id");

        // Worked through: the bar sets 5, then +2 gives 7, two taps of -2 give 3, the up key gives
        // 5 and the down key gives 3.
        bar.setProgress(5);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        view(pad, "button_art").performClick();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(7, bar.getProgress());

        view(pad, "button_azalt").performClick();
        view(pad, "button_azalt").performClick();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(3, bar.getProgress());

        pad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        pad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(3, bar.getProgress());
    }

    @Test
    public void recordingRecordsTheMicIntoSoundRecorderWhileTheChronometerRuns() {
        View start = view(pad, "btn_start_recorder");
        View stop = view(pad, "btn_stop_recorder");

        start.performClick();
        // Three seconds of looper time pass while recording, with the chronometer running.
        idleFor(3000);

        MediaRecorder recorder = field(pad, "mRecorder");
        ShadowMediaRecorder shadowRecorder = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowRecorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadowRecorder.getAudioSource());
        File folder = new File(Environment.getExternalStorageDirectory(), "SoundRecorder");
        assertTrue(folder.isDirectory());
        // The output must be SoundRecorder/Rec_<digits>.mp3 under external storage, the folder
        // that MainRecList lists.
        assertTrue(shadowRecorder.getOutputPath(),
                shadowRecorder.getOutputPath().matches(folder.getAbsolutePath() + "/Rec_\\d+\\.mp3"));
        // mStarted is read from the Chronometer by reflection to see that it was started.
        assertTrue(field(view(pad, "recorder_chronometer"), "mStarted"));
        // While recording, start is hidden and stop is shown. Stopping releases the recorder and
        // swaps the two back.
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, stop.getVisibility());

        stop.performClick();

        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowRecorder.getState());
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
    }

    @Test
    public void playingTheRecordingResumesWhereItStoppedAndTheBarSeeks() {
        ImageView play = view(pad, "play_RecordedSound");
        SeekBar bar = view(pad, "seekBar_recorder");

        // Nothing recorded yet: a tap only stops.
        play.performClick();
        // With nothing recorded yet, a tap leaves mPlayer null and keeps the play art.
        assertNull(field(pad, "mPlayer"));
        assertArt(R.drawable.button_play, play.getDrawable());

        view(pad, "btn_start_recorder").performClick();
        // The output path is captured before stop. The recorder shadow's prepare created the file,
        // so a player can open it.
        String recording = shadowOf((MediaRecorder) field(pad, "mRecorder")).getOutputPath();
        view(pad, "btn_stop_recorder").performClick();

        play.performClick();
        idleFor(1000);

        MediaPlayer player = field(pad, "mPlayer");
        assertEquals(DataSource.toDataSource(recording), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertArt(R.drawable.button_pause, play.getDrawable());
        // The recording's bar also takes its maximum from the player's 4000 ms duration.
        assertEquals(PadTestSupport.DURATION, bar.getMax());
        assertBarFollowsAndSeeks(bar, player, 2000);

        // Pausing releases the player, yet the next tap resumes at 2000, so the position must be
        // kept outside the player.
        play.performClick();

        assertReleased(player);
        assertArt(R.drawable.button_play, play.getDrawable());

        play.performClick();
        // idleFor(0) lets the posted seek to the saved position run.
        idleFor(0);

        assertEquals(2000, ((MediaPlayer) field(pad, "mPlayer")).getCurrentPosition());

        // Played to its end, the recording starts again from the beginning.
        idleFor(PadTestSupport.DURATION);
        assertArt(R.drawable.button_play, play.getDrawable());
        // After the end, a tap starts playback again from the beginning.
        play.performClick();
        idleFor(1000);

        assertTrue(((MediaPlayer) field(pad, "mPlayer")).isPlaying());
    }

    @Test
    public void aRecordingThatFailsIsNeitherKeptNorPlayed() throws IOException {
        ImageView play = view(pad, "play_RecordedSound");
        view(pad, "btn_start_recorder").performClick();
        view(pad, "btn_stop_recorder").performClick();
        String recording = field(pad, "fileName");
        // Nothing was recorded into the file, and a player refuses an empty file.
        ShadowMediaPlayer.addException(DataSource.toDataSource(recording), new IOException("empty"));

        // The IOException raised for that data source must leave no player, isPlaying false and
        // the play art.
        play.performClick();

        assertNull(field(pad, "mPlayer"));
        assertFalse(field(pad, "isPlaying"));
        assertArt(R.drawable.button_play, play.getDrawable());

        // SoundRecorder is a file now, so a new recording cannot be opened.
        File folder = new File(recording).getParentFile();
        assertTrue(new File(recording).delete() && folder.delete() && folder.createNewFile());

        // Starting must then fail quietly: the buttons stay as they were, mRecorder is null and
        // fileName keeps the previous path.
        view(pad, "btn_start_recorder").performClick();

        assertEquals(View.VISIBLE, view(pad, "btn_start_recorder").getVisibility());
        assertEquals(View.GONE, view(pad, "btn_stop_recorder").getVisibility());
        assertNull(field(pad, "mRecorder"));
        assertEquals(recording, field(pad, "fileName"));
    }

    @Test
    public void backStopsEveryLoopAndTheRecordingAndCloses() {
        view(pad, "toggleButton_b_2").performClick();
        MediaPlayer loop = field(pad, "mp_toggle_b_2");
        view(pad, "btn_start_recorder").performClick();
        MediaRecorder recorder = field(pad, "mRecorder");

        // Back must release the loops and the recorder, pause the SoundPool at least once and
        // finish the activity.
        pad.onBackPressed();

        assertReleased(loop);
        assertNull(field(pad, "mp_toggle_b_2"));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertTrue(soundPool().autoPauses > 0);
        assertTrue(pad.isFinishing());
    }

    /** Answers the open permission request as the system does. */
    private static void answerPermissions(MainDubstep activity, String[] names, int... results) {
        // Builds the result Intent that a permission dialog returns, with the names and grant
        // results under the platform's extras. It is dispatched under the code of the last request
        // so the activity's permission callback runs.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                shadowOf(activity).getLastRequestedPermission().requestCode, Activity.RESULT_OK, answer);
    }

    @Test
    public void recordAudioIsRequestedAndAnIncompleteGrantAsksForAllThree() {
        String[] recordAudio = {Manifest.permission.RECORD_AUDIO};
        String[] all = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // At start the screen asks for RECORD_AUDIO only. Granting just that makes it ask for all
        // three permissions.
        assertArrayEquals(recordAudio, shadowOf(pad).getLastRequestedPermission().requestedPermissions);

        answerPermissions(pad, recordAudio, PackageManager.PERMISSION_GRANTED);

        assertArrayEquals(all, shadowOf(pad).getLastRequestedPermission().requestedPermissions);

        // The answer to that second request is final, even a denial.
        ShadowActivity.PermissionsRequest second = shadowOf(pad).getLastRequestedPermission();
        answerPermissions(pad, all, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        // assertSame shows that no new request followed the denial.
        assertSame(second, shadowOf(pad).getLastRequestedPermission());

        // All three granted: nothing more is asked.
        MainDubstep again = PadTestSupport.startPad(1);
        answerPermissions(again, all, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        // The last request is still the start's RECORD_AUDIO one, so a full grant leads to no
        // further request.
        assertArrayEquals(recordAudio, shadowOf(again).getLastRequestedPermission().requestedPermissions);

        // RECORD_AUDIO already granted: the start asks nothing.
        shadowOf(again.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With RECORD_AUDIO granted to the application, a new pad screen makes no request at all.
        assertNull(shadowOf(PadTestSupport.startPad(1)).getLastRequestedPermission());
    }
}
