/*
 * Tests framework parts that no screen reaches, each through its public entry. The dialog tests
 * launch the app, wait for the introduction page and push a dialog over it, then poll with waitFor
 * until the expected page is on top. The song, cache and log tests build their objects directly,
 * with Robolectric shadows standing in for media playback and the system log.
 */
package com.solsabex.framework;

import static org.junit.Assert.*;

import android.os.Looper;
import android.os.Parcel;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvorio.base.app.BoxListMoreDialog;
import com.cyvorio.base.app.BoxMessageFragment;
import com.cyvorio.wb.student.AppTestCase;
import com.cyvorio.wb.student.modules.login.IntroduceFragment;
import com.solsabex.framework.audio.MusicPlayer;
import com.solsabex.framework.audio.bean.Song;
import com.solsabex.framework.cache.LruCache2;
import com.solsabex.framework.log.LogWriter;
import com.solsabex.framework.storage.DirManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The framework parts no screen reaches, each through its public entry. */
public class FrameworkPartsTest extends AppTestCase {

    @Test
    public void dialogShowsOverThePageAndATapOutsideDismissesIt() throws Exception {
        launch();
        IntroduceFragment page = waitForPage(IntroduceFragment.class);
        BoxMessageFragment dialog = new BoxMessageFragment();
        activity.push(dialog);
        // The scrim is tapped only once the dialog is on top and its content is drawn at full
        // scale.
        waitFor("shown", () -> top() == dialog && dialog.contentLayout.getScaleX() == 1f);
        ((android.view.ViewGroup) dialog.getView()).getChildAt(0).performClick(); // the scrim
        // Dismissal is polled, not asserted at once, so the dialog has time to leave and the
        // introduction page returns to the top.
        waitFor("dismissed", () -> !dialog.isAdded() && top() == page);
    }

    @Test
    public void listDialogShowsItsItemsBelowTheMarginAndPassesATapOn() throws Exception {
        launch();
        waitForPage(IntroduceFragment.class);
        BoxListMoreDialog dialog = new BoxListMoreDialog();
        dialog.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"复制", "删除"}));
        int[] tapped = {-1};
        dialog.setOnItemClickListener((parent, view, position, id) -> tapped[0] = position);
        dialog.setTopMargin(40);
        activity.push(dialog);
        waitFor("shown", () -> top() == dialog && dialog.contentLayout.getVisibility() == android.view.View.VISIBLE);
        ListView list = find(dialog.contentLayout, ListView.class);
        assertEquals(2, list.getChildCount());
        // The margin of 40 set above shows up as the content layout's top edge.
        assertEquals(40, dialog.contentLayout.getTop());
        // Position 1 is "删除", so the listener should record 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, tapped[0]);
    }

    @Test
    public void downloadedSongPlaysAndPauses() throws Exception {
        // The file name is the song's URL with each ':' and '/' turned into '_', placed under
        // music with ".mp3" added.
        File file = new File(DirManager.getInstance().getBaseDir(), "music/http___x.example_s.mp3");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        // The empty file gets a 3000 ms duration so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Parcel p = Parcel.obtain();
        p.writeString("http://x.example/s");
        p.setDataPosition(0);
        Song song = (Song) Song.CREATOR.createFromParcel(p);
        List<Integer> states = new ArrayList<>();
        MusicPlayer player = new MusicPlayer(Looper.getMainLooper());
        player.setStateListener(states::add);
        player.play(song);
        // States 3 and 4 must appear and -1 never; the list itself is the failure message.
        assertTrue(states.toString(), states.contains(3) && states.contains(4) && !states.contains(-1));
        player.pause();
        assertEquals(5, (int) states.get(states.size() - 1));
    }

    @Test
    public void cacheEvictsTheLeastRecentlyUsedBeyondItsSize() {
        int[] evicted = {0};
        LruCache2 cache = new LruCache2() {
            public void entryRemoved() {
                evicted[0]++;
            }
        };
        // Trace: "a", "a", "b", "c" leaves three entries, and get("a") then makes the order b, c,
        // a. Putting "d" removes "b", the least recent, giving one eviction and size 3, which
        // holds only if the default size is three.
        for (String k : new String[] {"a", "a", "b", "c"}) cache.put(k, k); // the second "a" replaces
        cache.get("a");
        cache.put("d", "d");
        assertNull(cache.get("b"));
        assertEquals("a", cache.get("a"));
        assertEquals(1, evicted[0]);
        assertEquals(3, cache.size());
    }

    @Test
    public void logLineIsWritten() {
        LogWriter.getInstance("parts.log").warn("Parts", "a line");
        // ShadowLog keeps the warning under its tag, so the message can be read back.
        assertEquals("a line", ShadowLog.getLogsForTag("Parts").get(0).msg);
    }
}
