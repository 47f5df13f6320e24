/*
 * Tests the pad screen's file picker against real files in Robolectric's external storage, and
 * MainFileAlbum against byte arrays with and without an ID3v1 tag. The picker test walks the
 * dialog through the root listing, entering a folder, playing a track, a track that fails, and
 * cancel.
 */
package com.evlarex.viurtialpro_pad;

import static com.evlarex.viurtialpro_pad.PadTestSupport.assertArt;
import static com.evlarex.viurtialpro_pad.PadTestSupport.field;
import static com.evlarex.viurtialpro_pad.PadTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MainFileTest {

    private static File write(File file, byte[] content) throws IOException {
        // Missing parent folders are created so paths such as Music/inner.mp3 can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    @Test
    public void openFileListsMp3sThenFoldersAndPlaysThePickedOne() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        // MainDubstep reads the storage root once per process; Robolectric gives each test a new one.
        ReflectionHelpers.setStaticField(MainDubstep.class, "path", root.toString());
        // Sixteen zero bytes are enough, since the player shadow takes durations from the media
        // info provider rather than from file content.
        File first = write(new File(root, "first.mp3"), new byte[16]);
        File second = write(new File(root, "second.mp3"), new byte[16]);
        File inner = write(new File(root, "Music/inner.mp3"), new byte[16]);
        // notes.txt must not be listed; the picker shows only .mp3 files and folders.
        write(new File(root, "notes.txt"), new byte[16]);
        MainDubstep pad = PadTestSupport.startPad(1);

        view(pad, "openFile").performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) shadowOf(dialog).getView();
        ListAdapter files = list.getAdapter();
        // Three rows are expected: the two mp3s in either order, hence the sets, followed by the
        // Music folder.
        assertEquals(3, files.getCount());
        assertEquals(new HashSet<>(Arrays.asList(first, second)),
                new HashSet<>(Arrays.asList(files.getItem(0), files.getItem(1))));
        assertEquals(new File(root, "Music"), files.getItem(2));

        // Tapping the folder row refills the same adapter with the folder's contents, a single
        // file.
        list.performItemClick(null, 2, 2);

        assertEquals(1, files.getCount());
        assertEquals(inner, files.getItem(0));

        // The picked track is longer than the built-in one.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // Tapping a file must make it the music source, play it, set the bar's maximum to its 6000
        // ms and close the dialog.
        list.performItemClick(null, 0, 0);

        MediaPlayer music = field(pad, "mMediaPlayer");
        assertEquals(DataSource.toDataSource(inner.getPath()), shadowOf(music).getDataSource());
        assertTrue(music.isPlaying());
        assertEquals(6000, ((SeekBar) view(pad, "seekBar")).getMax());
        assertFalse(dialog.isShowing());

        // A file that the player cannot read is not played.
        view(pad, "openFile").performClick();
        ListView again = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Row 0 of the root listing is whichever of the two root mp3s comes first.
        File unreadable = (File) again.getAdapter().getItem(0);
        ShadowMediaPlayer.addException(DataSource.toDataSource(unreadable.getPath()), new IOException("unreadable"));
        again.performItemClick(null, 0, 0);

        // The player read before the failure is checked, so the screen is expected to keep the
        // same player instance.
        assertFalse(music.isPlaying());
        assertArt(R.drawable.button_play, view(pad, "playBtn").getBackground());

        view(pad, "openFile").performClick();
        // The negative button dismisses the dialog, and idling the looper lets the dismissal
        // complete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void albumComesFromTheId3v1TagOrIsNull() throws IOException {
        // Longer than the reader's buffer, so the tag is found after the buffer has moved on.
        byte[] tagged = new byte[20000];
        byte[] tag = "TAG".getBytes(StandardCharsets.ISO_8859_1);
        byte[] album = "Bass Drops ".getBytes(StandardCharsets.ISO_8859_1);
        // TAG is placed 128 bytes from the end and the album 63 bytes into the tag. The trailing
        // space must be trimmed.
        System.arraycopy(tag, 0, tagged, tagged.length - 128, tag.length);
        System.arraycopy(album, 0, tagged, tagged.length - 128 + 63, album.length);

        assertEquals("Bass Drops", new MainFileAlbum().getMainFileAlbum(new ByteArrayInputStream(tagged)));
        // All zeros means no TAG, so the result is null. Twenty bytes are shorter than a tag,
        // which also gives null.
        assertNull(new MainFileAlbum().getMainFileAlbum(new ByteArrayInputStream(new byte[20000])));
        assertNull(new MainFileAlbum().getMainFileAlbum(new ByteArrayInputStream(new byte[20])));
    }
}
