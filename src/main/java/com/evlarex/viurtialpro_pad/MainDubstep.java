/*
 * Runs a pad screen that mixes four kinds of sound: fifteen one-shot samples played through a
 * shared SoundPool, eighteen looping tracks in six rows of three, eight hold-to-play vocal loops
 * in two rows, and one background track with a seek bar. In each loop row, checking one toggle
 * unchecks the other two, and each vocal row drives one frame animation. The background track can
 * be swapped for an .mp3 picked from external storage, and the music-stream volume follows a seek
 * bar, two buttons and the hardware keys. A microphone recorder writes timestamped files under a
 * SoundRecorder folder, and the latest one plays back with its own seek bar and chronometer. Two
 * Handlers poll the players on the main thread, every 250 ms for the background track and every
 * 100 ms for the recording. Loop players are freed by their stop helpers, the background player in
 * onPause once the screen is finishing, and the pad samples in onDestroy.
 */
package com.evlarex.viurtialpro_pad;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainDubstep extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    /**
     * Runs updateThread for the background track. It is created in a field initializer, so it
     * binds to the thread that builds the activity, the main thread, and its callbacks may touch
     * views directly.
     */
    Handler handler = new Handler();
    /*** 画面から参照 */
    private SeekBar seekBarMusic;
    private Button playBtn;
    private Button openFile;
    private SoundPool soundPool;
    private LinearLayout linearLayout_dis;

    /**
     * External storage root, read once when the class loads and shared by every instance of this
     * screen; getFile starts browsing from here each time the dialog opens.
     */
    private static String path = Environment.getExternalStorageDirectory().toString();

    /**
     * Entries shown by the file dialog, with .mp3 files first and folders after, as built by
     * updatePath. Opening a folder clears and refills this same list object.
     */
    private List<File> allFiles;
    private ListView fileListView;
    /**
     * The dialog from the latest getFile call; a file click dismisses it, while a folder click
     * keeps it open with new contents.
     */
    private AlertDialog showFile;
    private MainFileAdapter fileAdapter;
    /**
     * Background track player. initMediaPlayer fills it with the bundled track and palyMp3 resets
     * it for a chosen file. onPause releases it and sets it to null once the activity is
     * finishing.
     */
    private MediaPlayer mMediaPlayer;


    private Button downButton;
    private Button upButton;
    private SeekBar sbVolume;

    private AudioManager audio;
    /**
     * Last STREAM_MUSIC index read from AudioManager; onCreate uses it as the volume bar's
     * starting position, and the buttons and keys refresh it after each change.
     */
    private int current_volume;

    private ImageView button_playRecordedAudio;
    private ImageView button_startRecord;
    private ImageView button_stopRecord;
    private ImageView list_recorded;

    /**
     * Its max is set to the recording's duration in startPlaying, so its progress is in
     * milliseconds, the same unit as lastProgress and MediaPlayer positions.
     */
    private SeekBar seekBar_recorded;
    /**
     * Counts elapsed time while recording and while a recording plays back; stopRecording and the
     * end of playback reset its base to now, so it shows zero.
     */
    private Chronometer recorder_chronometer;

    LinearLayout theme_app;
    /**
     * Receives an input stream of each background track: the bundled one in onCreate and each
     * picked file in palyMp3.
     */
    private MainFileAlbum mainFileAlbum;
    /**
     * One animation per vocal row: all four row-a buttons start and stop rocketAnimation_vocal_a,
     * and all four row-b buttons do the same with rocketAnimation_vocal_b. Releasing any button of
     * a row therefore stops the animation for that whole row.
     */
    AnimationDrawable rocketAnimation_vocal_a;
    AnimationDrawable rocketAnimation_vocal_b;

    /*** sound pad button id's */
    int button_music_1 = -1;
    /**
     * Like button_music_1 above, each of these holds the SoundPool sound id that load returns for
     * the asset with the same number. A value left at -1 means load was never reached for it,
     * because an earlier openFd threw and the catch in onCreate skipped the rest.
     */
    int button_music_2 = -1;
    int button_music_3 = -1;
    int button_music_4 = -1;
    int button_music_5 = -1;
    int button_music_6 = -1;
    int button_music_7 = -1;
    int button_music_8 = -1;
    int button_music_9 = -1;
    int button_music_10 = -1;
    int button_music_11 = -1;
    int button_music_12 = -1;
    int button_music_13 = -1;
    int button_music_14 = -1;
    int button_music_15 = -1;

    /** record variables */
    private String fileName = null;
    /**
     * Playback position of the recording in milliseconds, written by seekUpdation and by user
     * drags on seekBar_recorded.
     */
    private int lastProgress = 0;
    /**
     * Drives the seekUpdation loop for the recorded-audio seek bar in 100 ms steps, separately
     * from handler and its 250 ms loop.
     */
    private Handler mHandler = new Handler();
    /**
     * Player for the latest recording. It is non-null only between startPlaying and stopPlaying,
     * which is why the seek listener and seekUpdation check it before each use.
     */
    private MediaPlayer mPlayer;
    /**
     * Non-null from startRecording until stopRecording sets it back to null; onBackPressed also
     * tries to stop it.
     */
    private MediaRecorder mRecorder;
    /**
     * REQUEST_CODE is answered in onRequestPermissionsResult. The request sent again from there
     * uses REQUEST_CODE_AGAIN, whose answer is final, so a denial does not reopen the dialog.
     */
    private int REQUEST_CODE = 123;
    private int REQUEST_CODE_AGAIN = 124;
    /**
     * Tracks the recording's play button: true after a press that starts playback, and false once
     * playback ends, fails or the button is pressed again.
     */
    private boolean isPlaying = false;


    /** vocal buttonlari */
    Button button_vocal_a_1;
    Button button_vocal_a_2;
    Button button_vocal_a_3;
    Button button_vocal_a_4;

    Button button_vocal_b_1;
    Button button_vocal_b_2;
    Button button_vocal_b_3;
    Button button_vocal_b_4;


    /**
     * Static, so these players belong to the class rather than to one screen. After ACTION_UP each
     * field keeps pointing at a released player until the next press replaces it.
     */
    private static MediaPlayer vocal_mp_a_1;
    private static MediaPlayer vocal_mp_a_2;
    private static MediaPlayer vocal_mp_a_3;
    private static MediaPlayer vocal_mp_a_4;

    private static MediaPlayer vocal_mp_b_1;
    private static MediaPlayer vocal_mp_b_2;
    private static MediaPlayer vocal_mp_b_3;
    private static MediaPlayer vocal_mp_b_4;

    /**
     * Each loop field is null while its toggle is unchecked and holds a looping player while it is
     * checked. The matching stop_toggle_Playing method releases the player and puts null back.
     */
    private MediaPlayer mp_toggle_a_1;
    private MediaPlayer mp_toggle_a_2;
    private MediaPlayer mp_toggle_a_3;
    private MediaPlayer mp_toggle_b_1;
    private MediaPlayer mp_toggle_b_2;
    private MediaPlayer mp_toggle_b_3;
    private MediaPlayer mp_toggle_c_1;
    private MediaPlayer mp_toggle_c_2;
    private MediaPlayer mp_toggle_c_3;
    private MediaPlayer mp_toggle_d_1;
    private MediaPlayer mp_toggle_d_2;
    private MediaPlayer mp_toggle_d_3;
    private MediaPlayer mp_toggle_e_1;
    private MediaPlayer mp_toggle_e_2;
    private MediaPlayer mp_toggle_e_3;
    private MediaPlayer mp_toggle_f_1;
    private MediaPlayer mp_toggle_f_2;
    private MediaPlayer mp_toggle_f_3;

    /**
     * Copies the background track's position in milliseconds to seekBarMusic and reposts itself
     * every 250 ms. play starts it with handler.post, and notPlaying and onPause remove it.
     * onPause removes it before releasing the player, so a pending run never reads a null field.
     */
    Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            seekBarMusic.setProgress(mMediaPlayer.getCurrentPosition());
            handler.postDelayed(updateThread,250);
        }
    };


    /**
     * Builds the whole screen in one pass: window flags, ad, theme, views, sound loading,
     * listeners for every control, the background player and the microphone permission request.
     * seekBarMusic and playBtn are bound before initMediaPlayer and the click handlers use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on and hides the status bar while this screen is shown; notPlaying
        // later clears the keep-on flag when the background track stops, and play sets it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dubstep);


        //*** AdMob ***

        AdView adView = findViewById(R.id.adView);
        // Loads a banner into the adView from the layout with a default request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        //*** AdMob ***


        theme_app = findViewById(R.id.layout_container);

        // MainActivity.tema picks the background image for values 1 to 5; any other value leaves
        // the background set in the layout.
        if (MainActivity.tema == 1){
            theme_app.setBackgroundResource(R.drawable.background_5);
        }
        else if (MainActivity.tema == 2){
            theme_app.setBackgroundResource(R.drawable.background_3);
        }
        else if (MainActivity.tema == 3){
            theme_app.setBackgroundResource(R.drawable.background_4);
        }
        else if (MainActivity.tema == 4){
            theme_app.setBackgroundResource(R.drawable.background_2);
        }
        else if (MainActivity.tema == 5){
            theme_app.setBackgroundResource(R.drawable.background_1);
        }





        seekBarMusic = findViewById(R.id.seekBar);
        playBtn = findViewById(R.id.playBtn);
        playBtn.setOnClickListener(this);
        openFile = findViewById(R.id.openFile);
        openFile.setOnClickListener(this);


        sbVolume =  findViewById(R.id.seskontrol_id);

        // The volume bar works on STREAM_MUSIC indexes, so its progress and the stream volume
        // share one scale: progress 7 means index 7.
        audio =(AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // Selects the stream this activity reports for volume control; play and notPlaying later
        // switch it between STREAM_MUSIC and STREAM_SYSTEM.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        current_volume=audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        sbVolume.setProgress(current_volume);



        upButton = findViewById(R.id.button_art);
        downButton = findViewById(R.id.button_azalt);

        linearLayout_dis= findViewById(R.id.my_linearlayout);

        recorder_chronometer = findViewById(R.id.recorder_chronometer);
        // Zeroes the chronometer so it reads 00:00 until recording or playback starts it.
        recorder_chronometer.setBase(SystemClock.elapsedRealtime());

        seekBar_recorded = findViewById(R.id.seekBar_recorder);
        list_recorded = findViewById(R.id.record_menu_list);
        button_startRecord = findViewById(R.id.btn_start_recorder);
        button_stopRecord = findViewById(R.id.btn_stop_recorder);
        button_playRecordedAudio = findViewById(R.id.play_RecordedSound);


        // Allows up to 25 pad sounds to play at once on the music stream; the last argument is the
        // sample-rate quality, here 0.
        soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC,0);
        try {
            AssetManager assetManager = getAssets();
            // Each asset descriptor is loaded with priority 0, and the returned id goes into the
            // matching button_music field. One descriptor variable is reused for every asset in
            // turn.
            AssetFileDescriptor descriptor = assetManager.openFd("music_tap_1.ogg");

            button_music_1 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_2.ogg");

            button_music_2 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_3.ogg");

            button_music_3 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_4.ogg");

            button_music_4 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_5.ogg");

            button_music_5 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_6.ogg");

            button_music_6 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_7.ogg");

            button_music_7 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_8.ogg");

            button_music_8 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_9.ogg");

            button_music_9 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_10.ogg");

            button_music_10 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_11.ogg");

            button_music_11 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_12.ogg");

            button_music_12 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_13.ogg");

            button_music_13 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_14.ogg");

            button_music_14 = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("music_tap_15.ogg");

            // An IOException from any openFd above lands in the empty catch below. Pads loaded
            // before the failure keep their ids, and the rest stay at -1.
            button_music_15 = soundPool.load(descriptor, 0);


        }
        catch (IOException e) {
        }

        /** sound pad buttons */
        Button touch_button_1 = findViewById(R.id.touch_button_1);
        Button touch_button_2 = findViewById(R.id.touch_button_2);
        Button touch_button_3 = findViewById(R.id.touch_button_3);
        Button touch_button_4 = findViewById(R.id.touch_button_4);
        Button touch_button_5 = findViewById(R.id.touch_button_5);
        Button touch_button_6 = findViewById(R.id.touch_button_6);
        Button touch_button_7 = findViewById(R.id.touch_button_7);
        Button touch_button_8 = findViewById(R.id.touch_button_8);
        Button touch_button_9 = findViewById(R.id.touch_button_9);
        Button touch_button_10 = findViewById(R.id.touch_button_10);
        Button touch_button_11 = findViewById(R.id.touch_button_11);
        Button touch_button_12 = findViewById(R.id.touch_button_12);
        Button touch_button_13 = findViewById(R.id.touch_button_13);
        Button touch_button_14 = findViewById(R.id.touch_button_14);
        Button touch_button_15 = findViewById(R.id.touch_button_15);


        // Every pad, the play button and the file button share this activity's onClick, which
        // picks the action by view id.
        touch_button_1.setOnClickListener(this);
        touch_button_2.setOnClickListener(this);
        touch_button_3.setOnClickListener(this);
        touch_button_4.setOnClickListener(this);
        touch_button_5.setOnClickListener(this);
        touch_button_6.setOnClickListener(this);
        touch_button_7.setOnClickListener(this);
        touch_button_8.setOnClickListener(this);
        touch_button_9.setOnClickListener(this);
        touch_button_10.setOnClickListener(this);
        touch_button_11.setOnClickListener(this);
        touch_button_12.setOnClickListener(this);
        touch_button_13.setOnClickListener(this);
        touch_button_14.setOnClickListener(this);
        touch_button_15.setOnClickListener(this);

        // The stop-all button releases every loop player and unchecks every toggle; its listener
        // is set near the end of onCreate.
        Button button_stopall = findViewById(R.id.buttton_stopall_id);

        // The toggles are final locals so that each listener below can uncheck the other two
        // toggles in its row, and stop-all can reach all eighteen.
        final ToggleButton toogle_button_a_1 = findViewById(R.id.toggleButton_a_1);
        final ToggleButton toogle_button_a_2 = findViewById(R.id.toggleButton_a_2);
        final ToggleButton toogle_button_a_3 = findViewById(R.id.toggleButton_a_3);

        final ToggleButton toogle_button_b_1 = findViewById(R.id.toggleButton_b_1);
        final ToggleButton toogle_button_b_2 = findViewById(R.id.toggleButton_b_2);
        final ToggleButton toogle_button_b_3 = findViewById(R.id.toggleButton_b_3);

        final ToggleButton toogle_button_c_1 = findViewById(R.id.toggleButton_c_1);
        final ToggleButton toogle_button_c_2 = findViewById(R.id.toggleButton_c_2);
        final ToggleButton toogle_button_c_3 = findViewById(R.id.toggleButton_c_3);

        final ToggleButton toogle_button_d_1 = findViewById(R.id.toggleButton_d_1);
        final ToggleButton toogle_button_d_2 = findViewById(R.id.toggleButton_d_2);
        final ToggleButton toogle_button_d_3 = findViewById(R.id.toggleButton_d_3);

        final ToggleButton toogle_button_e_1 = findViewById(R.id.toggleButton_e_1);
        final ToggleButton toogle_button_e_2 = findViewById(R.id.toggleButton_e_2);
        final ToggleButton toogle_button_e_3 = findViewById(R.id.toggleButton_e_3);

        final ToggleButton toogle_button_f_1 = findViewById(R.id.toggleButton_f_1);
        final ToggleButton toogle_button_f_2 = findViewById(R.id.toggleButton_f_2);
        final ToggleButton toogle_button_f_3 = findViewById(R.id.toggleButton_f_3);

        // Checking a_1 creates a new looping player from its raw resource and starts it, then
        // unchecks a_2 and a_3. Each setChecked(false) that changes a state runs that toggle's own
        // listener, which takes the else branch and releases its player. A toggle that is already
        // unchecked gets no callback.
        toogle_button_a_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_a_1 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_a_1);
                    mp_toggle_a_1.setLooping(true);
                    mp_toggle_a_1.start();
                    toogle_button_a_2.setChecked(false);
                    toogle_button_a_3.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_a_1();
                }
            }
        });
        // Example: with a_1 playing, checking a_2 starts mp_toggle_a_2. setChecked(false) on a_1
        // then fires its listener, and stop_toggle_Playing_a_1 releases mp_toggle_a_1 and nulls
        // it, so after the click only a_2 sounds. The new loop starts just before the old one
        // stops.
        toogle_button_a_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_a_2 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_a_2);
                    mp_toggle_a_2.setLooping(true);
                    mp_toggle_a_2.start();
                    toogle_button_a_1.setChecked(false);
                    toogle_button_a_3.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_a_2();
                }
            }
        });
        toogle_button_a_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_a_3 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_a_3);
                    mp_toggle_a_3.setLooping(true);
                    mp_toggle_a_3.start();
                    toogle_button_a_1.setChecked(false);
                    toogle_button_a_2.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_a_3();
                }
            }
        });


        // Row b follows the same rule as row a with its own players and raw resources. Rows are
        // independent, so at most one toggle per row, and six in all, can be checked at the same
        // time.
        toogle_button_b_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_b_1 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_b_1);
                    mp_toggle_b_1.setLooping(true);
                    mp_toggle_b_1.start();
                    toogle_button_b_2.setChecked(false);
                    toogle_button_b_3.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_b_1();
                }
            }
        });
        toogle_button_b_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_b_2 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_b_2);
                    mp_toggle_b_2.setLooping(true);
                    mp_toggle_b_2.start();
                    toogle_button_b_1.setChecked(false);
                    toogle_button_b_3.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_b_2();
                }
            }
        });
        toogle_button_b_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_b_3 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_b_3);
                    mp_toggle_b_3.setLooping(true);
                    mp_toggle_b_3.start();
                    toogle_button_b_1.setChecked(false);
                    toogle_button_b_2.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_b_3();
                }
            }
        });


        // For row c, the else branch also runs when stop-all or a row-mate unchecks the toggle.
        // The null check inside stop_toggle_Playing_c_1 turns a repeat call into a no-op after the
        // player is gone.
        toogle_button_c_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_c_1 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_c_1);
                    mp_toggle_c_1.setLooping(true);
                    mp_toggle_c_1.start();
                    toogle_button_c_2.setChecked(false);
                    toogle_button_c_3.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_c_1();
                }
            }
        });
        toogle_button_c_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_c_2 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_c_2);
                    mp_toggle_c_2.setLooping(true);
                    mp_toggle_c_2.start();
                    toogle_button_c_1.setChecked(false);
                    toogle_button_c_3.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_c_2();
                }
            }
        });
        toogle_button_c_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_c_3 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_c_3);
                    mp_toggle_c_3.setLooping(true);
                    mp_toggle_c_3.start();
                    toogle_button_c_1.setChecked(false);
                    toogle_button_c_2.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_c_3();
                }
            }
        });


        // MediaPlayer.create returns a player that is already prepared, so start can follow
        // setLooping directly with no prepare call, as in every row.
        toogle_button_d_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_d_1 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_d_1);
                    mp_toggle_d_1.setLooping(true);
                    mp_toggle_d_1.start();
                    toogle_button_d_2.setChecked(false);
                    toogle_button_d_3.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_d_1();
                }
            }
        });
        toogle_button_d_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_d_2 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_d_2);
                    mp_toggle_d_2.setLooping(true);
                    mp_toggle_d_2.start();
                    toogle_button_d_1.setChecked(false);
                    toogle_button_d_3.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_d_2();
                }
            }
        });
        toogle_button_d_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_d_3 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_d_3);
                    mp_toggle_d_3.setLooping(true);
                    mp_toggle_d_3.start();
                    toogle_button_d_1.setChecked(false);
                    toogle_button_d_2.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_d_3();
                }
            }
        });


        // setLooping(true) before start makes the track repeat until it is released; only an
        // uncheck, stop-all or the back key ends it.
        toogle_button_e_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_e_1 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_e_1);
                    mp_toggle_e_1.setLooping(true);
                    mp_toggle_e_1.start();
                    toogle_button_e_2.setChecked(false);
                    toogle_button_e_3.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_e_1();
                }
            }
        });
        toogle_button_e_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_e_2 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_e_2);
                    mp_toggle_e_2.setLooping(true);
                    mp_toggle_e_2.start();
                    toogle_button_e_1.setChecked(false);
                    toogle_button_e_3.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_e_2();
                }
            }
        });
        toogle_button_e_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_e_3 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_e_3);
                    mp_toggle_e_3.setLooping(true);
                    mp_toggle_e_3.start();
                    toogle_button_e_1.setChecked(false);
                    toogle_button_e_2.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_e_3();
                }
            }
        });



        // A player is created on every check, so checking, unchecking and checking f_1 again
        // creates and releases a fresh player each time rather than rewinding one.
        toogle_button_f_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_f_1 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_f_1);
                    mp_toggle_f_1.setLooping(true);
                    mp_toggle_f_1.start();
                    toogle_button_f_2.setChecked(false);
                    toogle_button_f_3.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_f_1();
                }
            }
        });
        toogle_button_f_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_f_2 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_f_2);
                    mp_toggle_f_2.setLooping(true);
                    mp_toggle_f_2.start();
                    toogle_button_f_1.setChecked(false);
                    toogle_button_f_3.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_f_2();
                }
            }
        });
        toogle_button_f_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp_toggle_f_3 = MediaPlayer.create(MainDubstep.this,R.raw.music_loop_f_3);
                    mp_toggle_f_3.setLooping(true);
                    mp_toggle_f_3.start();
                    toogle_button_f_1.setChecked(false);
                    toogle_button_f_2.setChecked(false);
                } else {
                    // The toggle is disabled
                    stop_toggle_Playing_f_3();
                }
            }
        });

        /** Vocal yakma */

        ImageView imageView_a = findViewById(R.id.imageView_a);
        // The animation-list background is read back as an AnimationDrawable so that the row-a
        // vocal buttons can start and stop it.
        imageView_a.setBackgroundResource(R.drawable.animasyon_list);
        rocketAnimation_vocal_a = (AnimationDrawable)imageView_a.getBackground();

        ImageView imageView_b = findViewById(R.id.imageView_b);
        imageView_b.setBackgroundResource(R.drawable.animasyon_list);
        rocketAnimation_vocal_b = (AnimationDrawable)imageView_b.getBackground();


        button_vocal_a_1 = findViewById(R.id.button_vocal_a_1);
        button_vocal_a_2 = findViewById(R.id.button_vocal_a_2);
        button_vocal_a_3 = findViewById(R.id.button_vocal_a_3);
        button_vocal_a_4 = findViewById(R.id.button_vocal_a_4);

        button_vocal_b_1 = findViewById(R.id.button_vocal_b_1);
        button_vocal_b_2 = findViewById(R.id.button_vocal_b_2);
        button_vocal_b_3 = findViewById(R.id.button_vocal_b_3);
        button_vocal_b_4 = findViewById(R.id.button_vocal_b_4);

        // Holding a_1 plays its sample in a loop for as long as the finger stays down. ACTION_DOWN
        // first stops and releases whatever the field holds. On the first press the field is null,
        // and after an earlier ACTION_UP it holds a released player whose stop throws. In either
        // case the empty catch swallows the exception, so the creation below always runs.
        button_vocal_a_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    try{
                        vocal_mp_a_1.stop();
                        vocal_mp_a_1.release();
                        rocketAnimation_vocal_a.stop();
                    }
                    catch (Exception e){
                    }
                    vocal_mp_a_1 = MediaPlayer.create(getApplicationContext(),R.raw.music_vocal_a_1);
                    vocal_mp_a_1.setLooping(true);
                    vocal_mp_a_1.start();
                    rocketAnimation_vocal_a.start();
                    button_vocal_a_1.setBackgroundResource(R.drawable.note_button1_a_2);
                }
                // ACTION_UP stops the loop and the row animation, releases the player and restores
                // the idle background. The field keeps the released player, which is why the next
                // ACTION_DOWN needs its try block.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try{
                        vocal_mp_a_1.stop();
                        rocketAnimation_vocal_a.stop();
                        vocal_mp_a_1.release();
                        button_vocal_a_1.setBackgroundResource(R.drawable.note_button1_a_1);
                    }
                    catch (Exception e){
                    }
                }
                // Returning true consumes the touch, so this button keeps receiving the rest of
                // the gesture, including ACTION_UP. Other actions, such as moves, fall through
                // both checks unchanged.
                return true;
            }
        });
        // This button uses the same press-and-hold scheme as a_1 with its own sample. When the
        // stop calls on ACTION_DOWN run, they also halt the shared row-a animation before start
        // runs it again.
        button_vocal_a_2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try{
                        vocal_mp_a_2.stop();
                        rocketAnimation_vocal_a.stop();
                        vocal_mp_a_2.release();
                    }
                    catch (Exception e){
                    }
                    vocal_mp_a_2 = MediaPlayer.create(getApplicationContext(),R.raw.music_vocal_a_2);
                    vocal_mp_a_2.setLooping(true);
                    vocal_mp_a_2.start();
                    rocketAnimation_vocal_a.start();
                    button_vocal_a_2.setBackgroundResource(R.drawable.note_button1_b_2);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try{
                        vocal_mp_a_2.stop();
                        rocketAnimation_vocal_a.stop();
                        vocal_mp_a_2.release();
                        button_vocal_a_2.setBackgroundResource(R.drawable.note_button1_b_1);
                    }
                    catch (Exception e){
                    }

                }
                return true;
            }
        });
        button_vocal_a_3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try{
                        vocal_mp_a_3.stop();
                        rocketAnimation_vocal_a.stop();
                        vocal_mp_a_3.release();
                    }
                    catch (Exception e){
                    }
                    vocal_mp_a_3 = MediaPlayer.create(getApplicationContext(),R.raw.music_vocal_a_3);
                    vocal_mp_a_3.setLooping(true);
                    vocal_mp_a_3.start();
                    rocketAnimation_vocal_a.start();
                    button_vocal_a_3.setBackgroundResource(R.drawable.note_button1_c_2);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try{
                        vocal_mp_a_3.stop();
                        rocketAnimation_vocal_a.stop();
                        vocal_mp_a_3.release();
                        button_vocal_a_3.setBackgroundResource(R.drawable.note_button1_c_1);
                    }
                    catch (Exception e){
                    }


                }
                return true;
            }
        });
        // ACTION_DOWN on a_4 releases only vocal_mp_a_4, so a loop started by another row-a button
        // that is still held keeps playing under it.
        button_vocal_a_4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try{
                        vocal_mp_a_4.stop();
                        rocketAnimation_vocal_a.stop();
                        vocal_mp_a_4.release();
                    }
                    catch (Exception e){
                    }

                    vocal_mp_a_4 = MediaPlayer.create(getApplicationContext(),R.raw.music_vocal_a_4);
                    vocal_mp_a_4.setLooping(true);
                    vocal_mp_a_4.start();
                    rocketAnimation_vocal_a.start();

                    button_vocal_a_4.setBackgroundResource(R.drawable.note_button1_d_2);

                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try{
                        vocal_mp_a_4.stop();
                        rocketAnimation_vocal_a.stop();
                        vocal_mp_a_4.release();
                        button_vocal_a_4.setBackgroundResource(R.drawable.note_button1_d_1);

                    }
                    catch (Exception e){
                    }

                }
                return true;
            }
        });

        // Row b mirrors row a, driving vocal_mp_b_1 to vocal_mp_b_4 and rocketAnimation_vocal_b,
        // so a held button in each row can sound together.
        button_vocal_b_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try{
                        vocal_mp_b_1.stop();
                        vocal_mp_b_1.release();
                        rocketAnimation_vocal_b.stop();
                    }
                    catch (Exception e){
                    }
                    vocal_mp_b_1 = MediaPlayer.create(getApplicationContext(),R.raw.music_vocal_b_1);
                    vocal_mp_b_1.setLooping(true);
                    vocal_mp_b_1.start();
                    rocketAnimation_vocal_b.start();
                    button_vocal_b_1.setBackgroundResource(R.drawable.note_button2_a_2);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try{
                        vocal_mp_b_1.stop();
                        rocketAnimation_vocal_b.stop();
                        vocal_mp_b_1.release();
                        button_vocal_b_1.setBackgroundResource(R.drawable.note_button1_a_1);
                    }
                    catch (Exception e){
                    }

                }
                return true;
            }
        });
        button_vocal_b_2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try{
                        vocal_mp_b_2.stop();
                        rocketAnimation_vocal_b.stop();
                        vocal_mp_b_2.release();
                    }
                    catch (Exception e){
                    }
                    vocal_mp_b_2 = MediaPlayer.create(getApplicationContext(),R.raw.music_vocal_b_2);
                    vocal_mp_b_2.setLooping(true);
                    vocal_mp_b_2.start();
                    rocketAnimation_vocal_b.start();
                    button_vocal_b_2.setBackgroundResource(R.drawable.note_button2_b_2);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try{
                        vocal_mp_b_2.stop();
                        rocketAnimation_vocal_b.stop();
                        vocal_mp_b_2.release();
                        button_vocal_b_2.setBackgroundResource(R.drawable.note_button1_b_1);
                    }
                    catch (Exception e){
                    }

                }
                return true;
            }
        });

        button_vocal_b_3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try{
                        vocal_mp_b_3.stop();
                        rocketAnimation_vocal_b.stop();
                        vocal_mp_b_3.release();
                    }
                    catch (Exception e){
                    }
                    vocal_mp_b_3 = MediaPlayer.create(getApplicationContext(),R.raw.music_vocal_b_3);
                    vocal_mp_b_3.setLooping(true);
                    vocal_mp_b_3.start();
                    rocketAnimation_vocal_b.start();
                    button_vocal_b_3.setBackgroundResource(R.drawable.note_button2_c_2);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try{
                        vocal_mp_b_3.stop();
                        rocketAnimation_vocal_b.stop();
                        vocal_mp_b_3.release();
                        button_vocal_b_3.setBackgroundResource(R.drawable.note_button1_c_1);
                    }
                    catch (Exception e){
                    }

                }
                return true;
            }
        });

        button_vocal_b_4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try{
                        vocal_mp_b_4.stop();
                        rocketAnimation_vocal_b.stop();
                        vocal_mp_b_4.release();
                    }

                    catch (Exception e){
                    }

                    vocal_mp_b_4 = MediaPlayer.create(getApplicationContext(),R.raw.music_vocal_b_4);
                    vocal_mp_b_4.setLooping(true);
                    vocal_mp_b_4.start();
                    rocketAnimation_vocal_b.start();
                    button_vocal_b_4.setBackgroundResource(R.drawable.note_button2_d_2);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try{
                        vocal_mp_b_4.stop();
                        rocketAnimation_vocal_b.stop();
                        vocal_mp_b_4.release();
                        button_vocal_b_4.setBackgroundResource(R.drawable.note_button1_d_1);
                    }
                    catch (Exception e){
                    }

                }
                return true;
            }
        });

        // The bundled track is opened as a raw resource descriptor, and its stream is handed to
        // mainFileAlbum before initMediaPlayer loads the same resource into the player. An
        // IOException there is printed, and the player is still set up.
        AssetFileDescriptor descriptor =
                this.getResources().openRawResourceFd(R.raw.default_music);

        this.mainFileAlbum = new MainFileAlbum();

        try {
            mainFileAlbum.getMainFileAlbum(descriptor.createInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }

        initMediaPlayer();

        // User drags set the stream index directly with flags 0, so no system volume panel
        // appears. setProgress calls from the buttons and keys also land here with fromUser false
        // and write the same index again.
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser){

                audio.setStreamVolume(
                        AudioManager.STREAM_MUSIC, progress, 0);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

        // Raises the music stream through AudioManager, reads the index back into current_volume
        // and mirrors the written level on the volume bar, all with flags 0.
        upButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {

                audio.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, 0);
                //get the currentvolume after adjusting
                current_volume =
                        audio.getStreamVolume(AudioManager.STREAM_MUSIC);

                int new_volume = current_volume + 1;

                //set the new level and show it on the seekbar
                audio.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        new_volume,
                        0);

                sbVolume.setProgress(new_volume);
            }

        });

        // Works as the up button in the other direction, lowering the music stream and moving the
        // volume bar to the written level.
        downButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {

                audio.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, 0);
                //get the currentvolume after adjusting
                current_volume =
                        audio.getStreamVolume(AudioManager.STREAM_MUSIC);

                int new_volume = current_volume - 1;

                //set the new level and show it on the seekbar
                audio.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        new_volume,
                        0);

                sbVolume.setProgress(new_volume);

            }

        });

        // Opens MainRecList on top of this screen. This screen is paused, not finishing, so
        // onPause keeps the background player and no loop is stopped.
        list_recorded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainDubstep.this,MainRecList.class);
                startActivity(intent);
            }
        });

        // startRecording hides this button and shows the stop button, and stopRecording swaps them
        // back, so start and stop alternate.
        button_startRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRecording();
            }
        });
        button_stopRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopRecording();
            }
        });

        button_playRecordedAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback starts only when nothing is playing and a recording exists. Any other
                // press, including one before the first recording, goes to stopPlaying, which
                // copes with a null player.
                if(!isPlaying && fileName != null){
                    isPlaying=true;
                    startPlaying();
                }
                else{
                    isPlaying=false;
                    stopPlaying();
                }
            }
        });
        // On Android 6.0 and later the microphone permission is requested at runtime, and only
        // when it is not yet granted. The toast appears when the system reports that the user
        // denied it before, and the answer reaches onRequestPermissionsResult under REQUEST_CODE.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(MainDubstep.this, Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED) {

            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(MainDubstep.this,"App required access to audio",Toast.LENGTH_SHORT).show();
            }
            requestPermissions(
                    new String[]{
                            Manifest.permission.RECORD_AUDIO}
                    ,
                    REQUEST_CODE);

        }


        // Each player is released first and the toggles are unchecked afterwards, so the
        // listeners' else branches find null fields and do nothing. autoPause then pauses every
        // active SoundPool stream, which stops pad sounds still ringing. Vocal and background
        // players are not touched here.
        button_stopall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                stop_toggle_Playing_a_1();
                stop_toggle_Playing_a_2();
                stop_toggle_Playing_a_3();
                stop_toggle_Playing_b_1();
                stop_toggle_Playing_b_2();
                stop_toggle_Playing_b_3();
                stop_toggle_Playing_c_1();
                stop_toggle_Playing_c_2();
                stop_toggle_Playing_c_3();
                stop_toggle_Playing_d_1();
                stop_toggle_Playing_d_2();
                stop_toggle_Playing_d_3();
                stop_toggle_Playing_e_1();
                stop_toggle_Playing_e_2();
                stop_toggle_Playing_e_3();
                stop_toggle_Playing_f_1();
                stop_toggle_Playing_f_2();
                stop_toggle_Playing_f_3();


                toogle_button_a_1.setChecked(false);
                toogle_button_a_2.setChecked(false);
                toogle_button_a_3.setChecked(false);
                toogle_button_b_1.setChecked(false);
                toogle_button_b_2.setChecked(false);
                toogle_button_b_3.setChecked(false);
                toogle_button_c_1.setChecked(false);
                toogle_button_c_2.setChecked(false);
                toogle_button_c_3.setChecked(false);
                toogle_button_d_1.setChecked(false);
                toogle_button_d_2.setChecked(false);
                toogle_button_d_3.setChecked(false);
                toogle_button_e_1.setChecked(false);
                toogle_button_e_2.setChecked(false);
                toogle_button_e_3.setChecked(false);
                toogle_button_f_1.setChecked(false);
                toogle_button_f_2.setChecked(false);
                toogle_button_f_3.setChecked(false);

                soundPool.autoPause();


            }
        });

    }



    /**
     * Back releases every loop player and pauses the pad streams before the activity goes away.
     * The recorder stop sits in a try because mRecorder is null unless a recording is running, and
     * the resulting exception is only printed.
     */
    @Override
    public void onBackPressed() {

        stop_toggle_Playing_a_1();
        stop_toggle_Playing_a_2();
        stop_toggle_Playing_a_3();
        stop_toggle_Playing_b_1();
        stop_toggle_Playing_b_2();
        stop_toggle_Playing_b_3();
        stop_toggle_Playing_c_1();
        stop_toggle_Playing_c_2();
        stop_toggle_Playing_c_3();
        stop_toggle_Playing_d_1();
        stop_toggle_Playing_d_2();
        stop_toggle_Playing_d_3();
        stop_toggle_Playing_e_1();
        stop_toggle_Playing_e_2();
        stop_toggle_Playing_e_3();
        stop_toggle_Playing_f_1();
        stop_toggle_Playing_f_2();
        stop_toggle_Playing_f_3();
        soundPool.autoPause();
        super.onBackPressed();
        finish();
        try {
            mRecorder.stop();
            mRecorder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();

    }

    /**
     * Releases loop a_1 if it exists and nulls the field, so calling it again from stop-all, the
     * back key or the toggle listener does nothing more. Every stop_toggle_Playing method below
     * follows this pattern for its own field.
     */
    private void stop_toggle_Playing_a_1(){
        if (mp_toggle_a_1 != null) {
            mp_toggle_a_1.stop();
            mp_toggle_a_1.release();
            mp_toggle_a_1 = null;
        }
    }
    private void stop_toggle_Playing_a_2(){
        if (mp_toggle_a_2 != null) {
            mp_toggle_a_2.stop();
            mp_toggle_a_2.release();
            mp_toggle_a_2 = null;
        }
    }
    private void stop_toggle_Playing_a_3(){
        if (mp_toggle_a_3 != null) {
            mp_toggle_a_3.stop();
            mp_toggle_a_3.release();
            mp_toggle_a_3 = null;
        }
    }
    private void stop_toggle_Playing_b_1(){
        if (mp_toggle_b_1 != null) {
            mp_toggle_b_1.stop();
            mp_toggle_b_1.release();
            mp_toggle_b_1 = null;
        }
    }
    private void stop_toggle_Playing_b_2(){
        if (mp_toggle_b_2 != null) {
            mp_toggle_b_2.stop();
            mp_toggle_b_2.release();
            mp_toggle_b_2 = null;
        }
    }
    private void stop_toggle_Playing_b_3(){
        if (mp_toggle_b_3 != null) {
            mp_toggle_b_3.stop();
            mp_toggle_b_3.release();
            mp_toggle_b_3 = null;
        }
    }

    private void  stop_toggle_Playing_c_1(){
        if (mp_toggle_c_1 != null) {
            mp_toggle_c_1.stop();
            mp_toggle_c_1.release();
            mp_toggle_c_1 = null;
        }
    }
    private void stop_toggle_Playing_c_2(){
        if (mp_toggle_c_2 != null) {
            mp_toggle_c_2.stop();
            mp_toggle_c_2.release();
            mp_toggle_c_2 = null;
        }
    }
    private void stop_toggle_Playing_c_3(){
        if (mp_toggle_c_3 != null) {
            mp_toggle_c_3.stop();
            mp_toggle_c_3.release();
            mp_toggle_c_3 = null;
        }
    }
    private void  stop_toggle_Playing_d_1(){
        if (mp_toggle_d_1 != null) {
            mp_toggle_d_1.stop();
            mp_toggle_d_1.release();
            mp_toggle_d_1 = null;
        }
    }
    private void stop_toggle_Playing_d_2(){
        if (mp_toggle_d_2 != null) {
            mp_toggle_d_2.stop();
            mp_toggle_d_2.release();
            mp_toggle_d_2 = null;
        }
    }
    private void stop_toggle_Playing_d_3(){
        if (mp_toggle_d_3 != null) {
            mp_toggle_d_3.stop();
            mp_toggle_d_3.release();
            mp_toggle_d_3 = null;
        }
    }

    private void stop_toggle_Playing_e_1(){
        if (mp_toggle_e_1 != null) {
            mp_toggle_e_1.stop();
            mp_toggle_e_1.release();
            mp_toggle_e_1 = null;
        }
    }
    private void  stop_toggle_Playing_e_2(){
        if (mp_toggle_e_2 != null) {
            mp_toggle_e_2.stop();
            mp_toggle_e_2.release();
            mp_toggle_e_2 = null;
        }
    }
    private void stop_toggle_Playing_e_3(){
        if (mp_toggle_e_3 != null) {
            mp_toggle_e_3.stop();
            mp_toggle_e_3.release();
            mp_toggle_e_3 = null;
        }
    }
    private void stop_toggle_Playing_f_1(){
        if (mp_toggle_f_1 != null) {
            mp_toggle_f_1.stop();
            mp_toggle_f_1.release();
            mp_toggle_f_1 = null;
        }
    }
    private void stop_toggle_Playing_f_2(){
        if (mp_toggle_f_2 != null) {
            mp_toggle_f_2.stop();
            mp_toggle_f_2.release();
            mp_toggle_f_2 = null;
        }
    }
    private void stop_toggle_Playing_f_3(){
        if (mp_toggle_f_3 != null) {
            mp_toggle_f_3.stop();
            mp_toggle_f_3.release();
            mp_toggle_f_3 = null;
        }
    }






    /******************************************************************************************
     *                                  作成したメソッド                                        *
     ******************************************************************************************/

    private void initMediaPlayer() {
        // Loads the bundled track, already prepared by MediaPlayer.create, and sizes seekBarMusic
        // to its duration so one progress unit is one millisecond. For example, a 180000 ms track
        // gives a max of 180000.
        mMediaPlayer = MediaPlayer.create(MainDubstep.this, R.raw.default_music);
        // At the end of the track only the UI and the update loop are reset. The player stays
        // usable, and pressing play starts it again from the beginning.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                notPlaying();
            }
        });
        seekBarMusic.setMax(mMediaPlayer.getDuration());
        seekBarMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags seek. Progress set by updateThread comes with fromUser false, so
                // the bar following the player never seeks it back.
                if (fromUser) {
                    mMediaPlayer.seekTo(progress);
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The background player is released only when the activity is finishing. On an ordinary
        // pause, such as MainRecList opening on top, the player and its update loop keep their
        // state.
        if (isFinishing() && mMediaPlayer != null) {
            handler.removeCallbacks(updateThread);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pad samples go with this screen; a new one loads them again in onCreate.
        soundPool.release();
    }


    @Override
    public void onClick(View v) {
        // Play and pause toggle on the player's own isPlaying state rather than on a field, so the
        // button stays correct after the track ends by itself.
        switch (v.getId()) {
            case R.id.playBtn:
                if (mMediaPlayer.isPlaying()) {
                    this.pause();
                } else {
                    this.play();
                }
                break;
            case R.id.openFile:
                // The track is paused before the picker opens, so choosing a file or cancelling
                // leaves it paused until play or palyMp3 starts it.
                this.pause();
                this.getFile();
                break;

            /*** sound pad buttons */
            case R.id.touch_button_1:
                // Plays at full left and right volume with priority 0, loop 0 so the sample plays
                // once, and rate 1.0 for normal speed. Tapping again starts another stream over
                // the first, up to the 25-stream limit set in onCreate.
                soundPool.play(button_music_1, 1.0f, 1.0f, 0, 0, 1.0f);
                break;
            case R.id.touch_button_2:
                soundPool.play(button_music_2, 1.0f, 1.0f, 0, 0, 1.0f);
                break;
            case R.id.touch_button_3:
                soundPool.play(button_music_3, 1.0f, 1.0f, 0, 0, 1.0f);
                break;
            case R.id.touch_button_4:
                soundPool.play(button_music_4, 1.0f, 1.0f, 0, 0, 1.0f);
                break;

            case R.id.touch_button_5:
                soundPool.play(button_music_5, 1.0f, 1.0f, 0, 0, 1.0f);
                break;

            case R.id.touch_button_6:
                soundPool.play(button_music_6, 1.0f, 1.0f, 0, 0, 1.0f);
                break;
            case R.id.touch_button_7:
                soundPool.play(button_music_7, 1.0f, 1.0f, 0, 0, 1.0f);
                break;
            case R.id.touch_button_8:
                soundPool.play(button_music_8, 1.0f, 1.0f, 0, 0, 1.0f);
                break;

            case R.id.touch_button_9:
                soundPool.play(button_music_9, 1.0f, 1.0f, 0, 0, 1.0f);
                break;
            case R.id.touch_button_10:
                soundPool.play(button_music_10, 1.0f, 1.0f, 0, 0, 1.0f);
                break;

            case R.id.touch_button_11:
                soundPool.play(button_music_11, 1.0f, 1.0f, 0, 0, 1.0f);
                break;


            case R.id.touch_button_12:
                soundPool.play(button_music_12, 1.0f, 1.0f, 0, 0, 1.0f);
                break;

            case R.id.touch_button_13:
                soundPool.play(button_music_13, 1.0f, 1.0f, 0, 0, 1.0f);
                break;

            case R.id.touch_button_14:
                soundPool.play(button_music_14, 1.0f, 1.0f, 0, 0, 1.0f);
                break;
            case R.id.touch_button_15:
                soundPool.play(button_music_15, 1.0f, 1.0f, 0, 0, 1.0f);
                break;
        }
    }


    /**
     * Pauses the background track and resets its UI through notPlaying; the position is kept for
     * the next play.
     */
    private void pause() {
        mMediaPlayer.pause();
        notPlaying();
    }


    /**
     * Shared end state for pause and track completion: stops the 250 ms update loop, points the
     * volume stream at STREAM_SYSTEM, shows the play icon and lets the screen turn off again.
     */
    private void notPlaying() {
        handler.removeCallbacks(updateThread);
        setVolumeControlStream(AudioManager.STREAM_SYSTEM);
        playBtn.setBackgroundResource(R.drawable.button_play);
        //解除设置常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Starts or resumes the track and undoes each step of notPlaying. post runs updateThread right
     * away, and from then on it repeats every 250 ms.
     */
    private void play() {
        mMediaPlayer.start();
        handler.post(updateThread);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        playBtn.setBackgroundResource(R.drawable.button_pause);
        //保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * MP3の選択ダイアログを表示します。
     */
    public void getFile() {
        // Builds a fresh ListView, adapter and dialog on each call, starting from the folder in
        // path.
        this.fileListView = new ListView(this);
        this.allFiles = this.updatePath(path);
        if (this.allFiles.size() == 0)
            this.allFiles = this.updatePath(Environment
                    .getExternalStorageDirectory().toString());
        this.fileAdapter = new MainFileAdapter(allFiles, this);
        this.fileListView.setAdapter(this.fileAdapter);
        this.fileListView.setPadding(5, 10, 0, 10);
        this.fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A file pick dismisses the dialog, and a folder pick lists that folder in the
                // same dialog. For example, tapping Music replaces the list with Music's .mp3
                // files followed by its subfolders.
                File file = (File) fileAdapter.getItem(position);
                if (file.isFile()) {
                    if (file.getName().endsWith(".mp3")){
                        palyMp3(file);
                    }
                    else {
                        Toast.makeText(MainDubstep.this, "Please select the correct mp3 file", Toast.LENGTH_SHORT).show();
                    }
                    // 再生しない場合と中止する場合
                    showFile.dismiss();
                } else if (file.isDirectory()) {
                    // The list is cleared and refilled in place instead of reassigned, so the list
                    // object handed to MainFileAdapter is the one that changes, and
                    // notifyDataSetChanged redraws it.
                    allFiles.clear();
                    allFiles.addAll(updatePath(file.getPath()));
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
        // Cancel has no listener, so it only closes the dialog, and the background track stays
        // paused from onClick.
        this.showFile = new AlertDialog.Builder(this).setTitle(
                "Please Select a Mp3 File：").setView(this.fileListView)
                .setNegativeButton("Cancel", null).create();
        this.showFile.show();
    }


    /**
     * MP3ファイルを再生します。
     *
     * @param file 再生するファイル
     */
    private void palyMp3(File file) {
        // Swaps the background track for the picked file. pause stops the update loop first, and
        // reset returns the player to its idle state, which setDataSource requires. The seek bar
        // max is then set to the new duration before play starts the track.
        this.pause();
        mMediaPlayer.reset();
        try {
            // A new stream of the file goes to mainFileAlbum before the player opens the same file
            // by path. If opening fails with FileNotFoundException, which is an IOException, the
            // method returns before setDataSource.
            this.mainFileAlbum.getMainFileAlbum(new FileInputStream(file));
            mMediaPlayer.setDataSource(file.getPath());
            // prepare() is synchronous and blocks the UI thread while the file is parsed. It must
            // succeed before start() in play(); a file that fails leaves the player stopped.
            mMediaPlayer.prepare();
            seekBarMusic.setMax(mMediaPlayer.getDuration());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        this.play();
    }


    /**
     * Lists one folder, keeping .mp3 files first and then subfolders, each group in the order
     * listFiles returns them. The suffix test is case-sensitive, so song.MP3 is left out. A path
     * that is not a readable folder makes listFiles return null, and an empty list comes back.
     * Example: a.mp3, b.wav and Music/ give [a.mp3, Music].
     */
    private List<File> updatePath(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        List<File> retFiles = new ArrayList<File>();
        if (files != null && files.length > 0) {
            List<File> files_tmp = new ArrayList<File>();

            List<File> dir_tmp = new ArrayList<File>();

            for (File f : files) {
                if (f.isFile()) {
                    if (f.getName().endsWith(".mp3")) {
                        files_tmp.add(f);
                    }
                } else if (f.isDirectory()) {
                    dir_tmp.add(f);
                }
            }
            retFiles.addAll(files_tmp);
            retFiles.addAll(dir_tmp);
        }
        return retFiles;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event){
        // Volume keys are handled here and consumed by returning true, so the system's own
        // handling and panel do not run, and they move STREAM_MUSIC the same way as the on-screen
        // buttons. Every other key goes to the superclass, so back still reaches onBackPressed.
        switch (keycode){
            case KeyEvent.KEYCODE_VOLUME_UP: {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                current_volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                int new_volume = current_volume + 1;
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, new_volume, 0);
                sbVolume.setProgress(new_volume);
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                current_volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                int new_volume = current_volume - 1;
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, new_volume, 0);
                sbVolume.setProgress(new_volume);
                return true;
            }
            default:
                return super.onKeyDown(keycode, event);
        }
    }



    /** recording methods */
    private void startRecording() {
        // Swaps the controls so only the stop button shows, then builds a recorder in the order
        // MediaRecorder requires: source, then output format, then output file and encoder, and
        // then prepare and start.
        button_playRecordedAudio.setVisibility(View.GONE);
        seekBar_recorded.setVisibility(View.GONE);
        button_startRecord.setVisibility(View.GONE);
        button_stopRecord.setVisibility(View.VISIBLE);
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

        // Recordings go to a SoundRecorder folder at the storage root, which mkdirs creates if it
        // is absent. Each file is named Rec_ plus the current time in milliseconds, so recordings
        // made at least a millisecond apart get different names.
        File root = android.os.Environment.getExternalStorageDirectory();

        File file = new File(root.getAbsolutePath() + "/SoundRecorder");

        if (!file.exists()) {
            file.mkdirs();
        }

        String recording = root.getAbsolutePath() + "/SoundRecorder/Rec_" + String.valueOf(System.currentTimeMillis()) + ".mp3";

        mRecorder.setOutputFile(recording);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // If prepare() fails, start() is skipped and the stack trace is printed. The recorder is
        // freed, the buttons go back and fileName keeps the last recording.
        try {
            mRecorder.prepare();
            mRecorder.start();
            fileName = recording;

        } catch (IOException e) {
            e.printStackTrace();
            stopRecording();
            return;
        }
        // Any playback of the earlier recording is stopped and the seek position is reset to 0.
        // The chronometer then restarts from now to count recording time.
        lastProgress = 0;
        seekBar_recorded.setProgress(0);
        stopPlaying();
        recorder_chronometer.setBase(SystemClock.elapsedRealtime());
        recorder_chronometer.start();
    }

    /**
     * Restores the playback controls and hides the stop button, then stops and frees the recorder
     * and resets the chronometer to zero. It is also the cleanup path when prepare fails in
     * startRecording.
     */
    private void stopRecording() {
        button_playRecordedAudio.setVisibility(View.VISIBLE);
        seekBar_recorded.setVisibility(View.VISIBLE);
        button_startRecord.setVisibility(View.VISIBLE);
        button_stopRecord.setVisibility(View.GONE);
        try{
            mRecorder.stop();
            mRecorder.release();
        }
        catch (Exception e){
            e.printStackTrace();
            // stop() throws when nothing was recorded; the recorder and microphone are freed all
            // the same.
            mRecorder.release();
        }
        mRecorder  = null;
        recorder_chronometer.stop();
        recorder_chronometer.setBase(SystemClock.elapsedRealtime());
    }

    /**
     * Plays fileName through a new player that is prepared synchronously. After start, the player
     * seeks to lastProgress, the bar's max becomes the duration in milliseconds, seekUpdation
     * starts polling and the chronometer runs.
     */
    private void startPlaying() {

        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(fileName);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            // On failure isPlaying goes back to false, the player is freed through stopPlaying,
            // and the button shows play again.
            Log.e("LOG_TAG", "prepare() failed");
            isPlaying = false;
            stopPlaying();
            return;
        }
        button_playRecordedAudio.setImageResource(R.drawable.button_pause);
        // Resumes where the last playback or user seek left off. stopPlaying() keeps lastProgress;
        // startRecording() and the end of playback reset it to 0.
        seekBar_recorded.setProgress(lastProgress);
        mPlayer.seekTo(lastProgress);
        seekBar_recorded.setMax(mPlayer.getDuration());
        seekUpdation();
        recorder_chronometer.start();
        /** kayit dosyasi bitince */
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                button_playRecordedAudio.setImageResource(R.drawable.button_play);
                isPlaying = false;
                // The finished player is freed, and the next start plays from the beginning.
                stopPlaying();
                lastProgress = 0;
                recorder_chronometer.stop();
                recorder_chronometer.setBase(SystemClock.elapsedRealtime());
            }
        });

        // The listener is set on each start and replaces the previous one. A user drag seeks, then
        // sets the chronometer base to now minus the position so the display shows the seek point.
        // At 4000 ms the base is now minus 4000, and the display reads 00:04.
        seekBar_recorded.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if( mPlayer!=null && fromUser ){
                    mPlayer.seekTo(i);
                    recorder_chronometer.setBase(SystemClock.elapsedRealtime() - mPlayer.getCurrentPosition());
                    lastProgress = i;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /** durdur butonu basilinca */
    private void stopPlaying() {
        // Frees the recording player if there is one; with mPlayer null, release throws a
        // NullPointerException that is printed and ignored. Nulling the field keeps seekUpdation
        // and the seek listener from touching it. lastProgress and the chronometer's reading stay
        // as they are.
        try{
            mPlayer.release();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        mPlayer = null;
        button_playRecordedAudio.setImageResource(R.drawable.button_play);
        recorder_chronometer.stop();
    }

    /**
     * While a recording plays, copies its position in milliseconds to the bar and to lastProgress,
     * then schedules runnable, which calls this method again after 100 ms. With mPlayer null, it
     * only schedules the next run.
     */
    private void seekUpdation() {
        if(mPlayer != null){
            int mCurrentPosition = mPlayer.getCurrentPosition();// In milliseconds
            seekBar_recorded.setProgress(mCurrentPosition);
            lastProgress = mCurrentPosition;
        }
        mHandler.postDelayed(runnable, 100);
    }

    /**
     * Links mHandler to seekUpdation, so each run both updates the bar and posts the next run.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            seekUpdation();
        }
    };

    /** izin almak icin */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void getPermissionHandler() {
        if(ContextCompat.checkSelfPermission(MainDubstep.this, Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(MainDubstep.this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(MainDubstep.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {

            requestPermissions(
                    new String[]{
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    REQUEST_CODE);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == REQUEST_CODE){
            // Anything other than exactly three results, all granted and in request order
            // (RECORD_AUDIO, READ, WRITE), sends the three-permission request once more. The
            // startup request in onCreate asks for RECORD_AUDIO alone, so its answer always does.
            if (grantResults.length != 3 || grantResults[0] != PackageManager.PERMISSION_GRANTED ||
                    grantResults[1] != PackageManager.PERMISSION_GRANTED ||
                    grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                //user denied the permission
                requestPermissions(
                        new String[]{
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        REQUEST_CODE_AGAIN);
            }
        }
    }
}
