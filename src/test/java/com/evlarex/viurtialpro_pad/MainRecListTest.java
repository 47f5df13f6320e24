/*
 * Checks the path from the pad screen's recordings button to MainRecList. The started intent must
 * target it, its list must show both files in SoundRecorder, and a tap must play the tapped file.
 */
package com.evlarex.viurtialpro_pad;

import static com.evlarex.viurtialpro_pad.PadTestSupport.field;
import static com.evlarex.viurtialpro_pad.PadTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MainRecListTest {

    @Test
    public void recordingsListShowsSoundRecorderAndPlaysTheTappedOne() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "SoundRecorder");
        folder.mkdirs();
        // The two files differ only in name and are empty, which is enough because the player
        // shadow reads no content.
        File older = new File(folder, "Rec_1700000000000.mp3");
        File newer = new File(folder, "Rec_1700000100000.mp3");
        older.createNewFile();
        newer.createNewFile();
        MainDubstep pad = PadTestSupport.startPad(1);

        view(pad, "record_menu_list").performClick();

        Intent intent = shadowOf(pad).getNextStartedActivity();
        assertEquals(MainRecList.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent, so it starts exactly as the pad screen
        // requested.
        MainRecList recordings = Robolectric.buildActivity(MainRecList.class, intent).setup().get();
        // MainRecList makes its ListView the whole content view, so the list is the first child of
        // android.R.id.content.
        ListView list = (ListView) ((ViewGroup) recordings.findViewById(android.R.id.content)).getChildAt(0);
        // listFiles gives no fixed order, so the rows are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList(older, newer)), new HashSet<>(Arrays.asList(
                list.getAdapter().getItem(0), list.getAdapter().getItem(1))));
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 1, 1);

        MediaPlayer player = field(recordings, "mPlayer");
        // Whichever file sits at row 1 must become the new player's data source, and that player
        // must be playing.
        assertEquals(DataSource.toDataSource(((File) list.getAdapter().getItem(1)).getPath()),
                shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }
}
