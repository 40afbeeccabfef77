/*
 * Checks the video library screens against real files on Robolectric's external storage, indexed
 * by a MediaProvider registered under the media authority. setUp makes AsyncTask work run inline,
 * turns ads off, clears FileProvider's static cache, registers Store and writes four files of set
 * sizes and modification times into two folders. Tests open a LandingActivity tab or a
 * VideoListActivity for one folder, force a layout and read rows, clicks, started intents and
 * shares. started() takes the next intent from the application's queue, so each call consumes one.
 */
package com.belberio.snackvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.belberio.snackvideoplayer.activity.LandingActivity;
import com.belberio.snackvideoplayer.activity.VideoListActivity;
import com.belberio.snackvideoplayer.activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;

import unnamed.ActivityVideoListBinding;
import unnamed.AppConfig;
import unnamed.FoldersFragment;
import unnamed.FormatUtils;
import unnamed.VideoListFragment;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        // Background work runs on the calling thread, so a task's result is ready once the looper
        // is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppConfig.isAdOn = false;
        // FileProvider keeps the first test's storage root for good; each test has its own
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Registering under the media authority routes MediaStore queries to Store.
        Robolectric.setupContentProvider(Store.class, "media");
        // Newest first the order is b, c, a, d, going by these times: b is newest, d is oldest.
        video("Movies/a.mp4", 1536, 1600000000L);
        video("Movies/b.mp4", 2048, 1700000000L);
        video("Clips/c.mkv", 100, 1650000000L);
        video("Clips/d.3gp", 5242880, 1500000000L);
    }

    /** The media store, keeping the last cursor it answered. */
    public static class Store extends MediaProvider {
        /**
         * Static and replaced on every query, so a test can check that the caller closed its last
         * cursor.
         */
        static Cursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return last = super.query(uri, projection, selection, args, sortOrder);
        }
    }

    /**
     * setLength gives the file its size without writing any content, and the seconds are turned
     * into milliseconds for the modification time.
     */
    File video(String path, long size, long seconds) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(size);
        }
        f.setLastModified(seconds * 1000);
        return f;
    }

    static void idle() {
        // Runs everything due within one second of clock time, including posted results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * An exact 720 by 4000 measure lays out all four rows, so any index up to 3 has a child view.
     */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.getChildAt(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    <T extends Fragment> T tab(Class<T> type) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        idle();
        for (Fragment f : landing.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type);
    }

    void assertPlays(Intent intent, String file, int position) {
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(root, file).getPath(), intent.getStringExtra("AudioPath"));
        assertEquals(position, intent.getIntExtra("position", -1));
        // videoPaths holds absolute paths; removing the root and its separator must leave the
        // relative path at the clicked position.
        assertEquals(file, intent.getStringArrayListExtra("videoPaths").get(position).substring(root.getPath().length() + 1));
    }

    void assertSharesContentUri() {
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and its EXTRA_STREAM must be a
        // content URI.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
    }

    @Test
    public void allVideosTabListsEveryFileNewestFirstPlaysAndShares() {
        VideoListFragment fragment = tab(VideoListFragment.class);
        RecyclerView rv = fragment.binding.recyclerView;
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("b", text(row(rv, 0), R.id.tvName));
        // b is 2048 bytes, hence 2.0 KB; the empty files have no duration, so 00:00.
        assertEquals("2.0 KB", text(row(rv, 0), R.id.tvSize));
        assertEquals("00:00", text(row(rv, 0), R.id.tvDuration));
        row(rv, 1).performClick();
        // By date order, row 1 is c.mkv.
        assertPlays(started(), "Clips/c.mkv", 1);
        row(rv, 2).findViewById(R.id.btnShare).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertSharesContentUri();
        // Running the task again must not add rows to the adapter already shown.
        RecyclerView.Adapter<?> shown = rv.getAdapter();
        fragment.new LoadVideosTask().execute();
        assertEquals(4, shown.getItemCount());
    }

    @Test
    public void foldersTabListsBothFoldersAndOpensOne() {
        RecyclerView rv = tab(FoldersFragment.class).binding.recyclerView;
        // Clips sorts before Movies, so row 1 opens Movies and records its path.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Clips", text(row(rv, 0), R.id.tvFolderTitle));
        row(rv, 1).performClick();
        Intent intent = started();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Movies", intent.getStringExtra("name"));
        assertEquals(new File(root, "Movies").getPath(), FoldersFragment.lastPath);
    }

    RecyclerView folder(String name) {
        // The folder screen lists the path held in lastPath and only titles itself from the name
        // extra.
        FoldersFragment.lastPath = new File(root, name).getPath();
        Activity a = Robolectric.buildActivity(VideoListActivity.class, new Intent().putExtra("name", name)).setup().get();
        idle();
        assertEquals(name, ((TextView) a.findViewById(R.id.tvFolderName)).getText().toString());
        return a.findViewById(R.id.rvVideos);
    }

    @Test
    public void folderListsOnlyItsOwnFilesNewestFirstPlaysAndShares() {
        RecyclerView rv = folder("Movies");
        assertEquals(2, rv.getAdapter().getItemCount());
        // The listing must close its media cursor once it has read it.
        assertTrue(Store.last.isClosed());
        assertEquals("b.mp4", text(row(rv, 0), R.id.tvName));
        assertEquals("a.mp4", text(row(rv, 1), R.id.tvName));
        // a is 1536 bytes, hence 1.5 KB.
        assertEquals("1.5 KB", text(row(rv, 1), R.id.tvSize));
        row(rv, 1).performClick();
        assertPlays(started(), "Movies/a.mp4", 1);
        row(rv, 0).findViewById(R.id.btnShare).performClick();
        assertSharesContentUri();
    }

    @Test
    public void folderListSkipsSubfoldersAndPrefixSiblings() throws Exception {
        // A file in a subfolder and one in Movies2, whose name starts with Movies, must both be
        // left out: only direct children count.
        video("Movies/sub/e.mp4", 10, 1800000000L);
        video("Movies2/f.mp4", 10, 1800000000L);
        RecyclerView rv = folder("Movies");
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void folderBannerShowsNetworkOrHidesSlot() {
        AppConfig.isAdOn = true;
        AppConfig.googleBannerId = "g";
        // Case 0 shows an AdView, case 1 with a facebookBannerId fills its container, case 2 is
        // type 1 without an id and case 3 is type 2; both of those hide the slot.
        int[] types = {0, 1, 1, 2};
        for (int i = 0; i < 4; i++) {
            AppConfig.facebookBannerId = i == 1 ? "f" : "";
            AppConfig.bannerAdType = new LinkedList<>(Arrays.asList(types[i]));
            ActivityVideoListBinding b = ((VideoListActivity) folder("Movies").getContext()).binding;
            if (i == 0) assertTrue(b.adContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
            else if (i == 1) assertEquals(1, b.facebookBannerContainer.getChildCount());
            else assertEquals(View.GONE, b.adContainer.getVisibility());
        }
        // Reset because AppConfig is static.
        AppConfig.isAdOn = false;
    }

    @Test
    public void formatsSizesDatesAndDurations() {
        // The false flag gives base-1024 units with IEC names: 1536 is 1.5 KiB, 5242880 is 5 ×
        // 1048576, so 5.0 MiB, and values below 1024 stay in bytes.
        assertEquals(Arrays.asList("1023 B", "1.5 KiB", "5.0 MiB"), Arrays.asList(FormatUtils.formatSize(1023, false),
                FormatUtils.formatSize(1536, false), FormatUtils.formatSize(5242880, false)));
        VideoListFragment f = new VideoListFragment();
        // Exactly 1024 is still given in bytes; 5242880 becomes 5.0 MB.
        assertEquals(Arrays.asList("1024.0 Bytes", "5.0 MB"), Arrays.asList(f.bytesIntoHumanReadable(1024), f.bytesIntoHumanReadable(5242880)));
        assertEquals("13/09/2020", FormatUtils.formatDate(1600000000000L));
        // 3723000 ms is 1 h 2 min 3 s, so 1:02:03; 65000 ms gives 01:05, and null gives 00:00.
        assertEquals(Arrays.asList("1:02:03", "01:05", "00:00"), Arrays.asList(FormatUtils.formatDuration("3723000"),
                FormatUtils.formatDuration("65000"), FormatUtils.formatDuration(null)));
    }
}
