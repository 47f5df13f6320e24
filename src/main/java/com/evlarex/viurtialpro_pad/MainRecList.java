/*
 * Lists the files of the SoundRecorder folder in external storage and plays the tapped one through
 * a single MediaPlayer. That player is released before each new play and when the screen stops, so
 * at most one recording sounds at a time.
 */
package com.evlarex.viurtialpro_pad;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list of saved recordings, the files in <external storage>/SoundRecorder. A tap plays one.
 */
public class MainRecList extends AppCompatActivity {

    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declared final so the click listener can read it. The adapter holds this same list, so a
        // row's position indexes the right file.
        final List<File> recordings = new ArrayList<File>();
        // A missing or unreadable folder gives null, and an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory(), "SoundRecorder").listFiles();
        if (files != null) {
            // Rows keep whatever order listFiles returns; nothing sorts them.
            Collections.addAll(recordings, files);
        }
        // The list is built in code and becomes the whole content view; no layout file is
        // inflated.
        ListView recordingsView = new ListView(this);
        recordingsView.setAdapter(new MainFileAdapter(recordings, this));
        recordingsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(recordings.get(position));
            }
        });
        setContentView(recordingsView);
    }

    /** Plays the recording, releasing the player of the one before. */
    private void play(File recording) {
        stopPlaying();
        mPlayer = new MediaPlayer();
        try {
            // A failure in setDataSource or prepare is only printed. The player stays assigned but
            // unstarted until the next play or onStop releases it.
            mPlayer.setDataSource(recording.getPath());
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopPlaying() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing the player here stops playback once the screen is hidden. A later tap then
        // creates a fresh player.
        stopPlaying();
    }
}
