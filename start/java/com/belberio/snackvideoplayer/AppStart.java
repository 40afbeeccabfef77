/*
 * Drives the app end to end inside one Robolectric test method. start() brings up the local JSON
 * server and points AppConfig's static URLs at it, storage() fills external storage and registers
 * the media provider, and then follow() walks the screens. The walk uses helpers that share the
 * main looper: launch() builds an activity and lets it settle, next() polls an activity for the
 * intent it starts, and shot() draws the window to a numbered PNG. The count field numbers the
 * images in call order, so reordering the walk renames them. storage() must run first, because the
 * video list queries the provider.
 */
package com.belberio.snackvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.belberio.snackvideoplayer.activity.LandingActivity;
import com.belberio.snackvideoplayer.activity.StartActivity;
import com.belberio.snackvideoplayer.activity.VideoPlayerActivity;
import com.belberio.snackvideoplayer.stub.AdSettingsServer;
import com.karumi.dexter.DexterActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppConfig;
import unnamed.FoldersFragment;
import unnamed.VideoListFragment;

/**
 * The start, not a test (README: {@code mvn -B test -Pstart}). It starts the stand-in settings and
 * more-apps server on this machine over the files the run gives it (-Dsettings, -DmoreApps; by
 * default stubs/data), puts the video folder the run gives it (-Dvideos; by default two folders of
 * small sample files written here) behind the stand-in media store as the device's storage, then
 * launches the manifest's launcher activity under Robolectric and follows the app from screen to
 * screen as a user would, printing each screen reached and writing a PNG of it to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Context for intents, data sources, the package manager and the permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Relative path, so it is resolved against the working directory of the run.
     */
    private final File screens = new File("target/screens");
    /**
     * Incremented before use in shot(), so the first image is numbered 01.
     */
    private int count;

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; url() later reads the real one back from the
        // server.
        HttpServer server = AdSettingsServer.start(0, new File(System.getProperty("settings", "stubs/data/settings.json")),
                new File(System.getProperty("moreApps", "stubs/data/more_apps.json")));
        try {
            // Both static URLs must be set before any activity starts, or the app's first requests
            // would go elsewhere.
            AppConfig.apiUrl = AdSettingsServer.url(server, AdSettingsServer.SETTINGS_PATH);
            AppConfig.moreAppsUrl = AdSettingsServer.url(server, AdSettingsServer.MORE_APPS_PATH);
            storage();
            follow();
        } finally {
            // Runs even when the walk fails with an AssertionError, so the port is released; 0
            // means no grace period for open exchanges.
            server.stop(0);
        }
    }

    /** The device's storage holds the run's videos; the media store answers from them. */
    private void storage() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        String given = System.getProperty("videos");
        if (given != null) {
            Path from = new File(given).toPath();
            try (Stream<Path> files = Files.walk(from)) {
                // Files.walk is depth-first and gives a directory before its contents, so
                // createDirectories always runs before the copies into it; the root itself
                // relativizes to an empty path and resolves to storage.
                for (Path path : (Iterable<Path>) files::iterator) {
                    // Example: with -Dvideos=/v, the file /v/Movies/a.mp4 is copied to
                    // storage/Movies/a.mp4.
                    Path to = storage.toPath().resolve(from.relativize(path).toString());
                    if (Files.isDirectory(path)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(path, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        } else {
            String[] samples = {"Movies/holiday.mp4", "Movies/birthday.mp4", "Camera/clip1.mp4", "Camera/clip2.mp4"};
            for (int i = 0; i < samples.length; i++) {
                File file = new File(storage, samples[i]);
                file.getParentFile().mkdirs();
                try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    // Each sample gets a distinct length of i+1 MiB: holiday.mp4 1 MiB,
                    // birthday.mp4 2 MiB, clip1.mp4 3 MiB, clip2.mp4 4 MiB.
                    out.setLength(1024L * 1024 * (i + 1));
                }
                // Each file is dated i days earlier, so date_added differs by 86400 seconds per
                // file and date sorting has a defined order.
                file.setLastModified(System.currentTimeMillis() - i * 86400000L);
            }
        }
        // Robolectric's MediaPlayer decodes nothing: it is told each file's length (one minute).
        try (Stream<Path> files = Files.walk(storage.toPath())) {
            // Every regular file gets the info, not only videos; MediaInfo takes the duration in
            // milliseconds and a preparation delay of 0.
            files.filter(Files::isRegularFile).forEach(path -> ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource(app, Uri.fromFile(path.toFile())), new ShadowMediaPlayer.MediaInfo(60000, 0)));
        }
        // Registers the provider under the "media" authority, so MediaStore queries through the
        // ContentResolver reach it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Both permissions are held before launch, which is what lets a permission request answer
        // without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void follow() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first launcher activity of this package; an empty list throws
        // IndexOutOfBoundsException here.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity splash = screen(launcher, launch);

        // The cast fails with ClassCastException if the launcher opens any other screen.
        StartActivity start = (StartActivity) screen(next(splash));
        start.binding.btnStart.performClick();
        Intent intent = next(start);
        // Compares class names because the intent carries only a component; when Dexter is not
        // involved, the intent already opens the landing screen.
        if (intent.getComponent().getClassName().equals(DexterActivity.class.getName())) {
            // Dexter asks through its own activity, which answers at once as the permissions are held.
            Robolectric.buildActivity(DexterActivity.class, intent).setup();
            intent = next(start);
        }
        LandingActivity landing = (LandingActivity) screen(intent);
        RecyclerView videos = page(landing, VideoListFragment.class).binding.recyclerView;
        // Taps the first row of the video list, as item() returns child 0.
        item(videos).performClick();
        // Uses launch() rather than screen(), so no image is taken before the player has a surface
        // and shows its controls.
        VideoPlayerActivity player = (VideoPlayerActivity) launch(next(landing));
        // Robolectric makes no TextureView surface: the player is handed one, as a device would.
        player.binding.videoPlayer.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        settle();
        // A tap on the playing video brings up its controls.
        View video = player.binding.videoPlayer.touchOverlay;
        // Down at time 0 and up at 50 ms at the same point, (360, 640), the centre of the 720 by
        // 1280 screen, make a short tap rather than a drag.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 360, 640, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 360, 640, 0));
        settle();
        shot(player);

        // Index 1 is the second page, where the folder list is expected; page() then settles so
        // the fragment is attached.
        landing.binding.viewPager.setCurrentItem(1);
        RecyclerView folders = page(landing, FoldersFragment.class).binding.recyclerView;
        shot(landing);
        item(folders).performClick();
        // The screen a folder tap opens is only shot; its class is not checked.
        screen(next(landing));
    }

    /**
     * Resolves the activity class from the intent's component name, so the intent must name a
     * component.
     */
    private Activity screen(Intent intent) throws Exception {
        return screen(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private Activity screen(Class<? extends Activity> type, Intent intent) throws Exception {
        // setClass is needed for the launcher intent, which names only a package; for intents from
        // next() it sets the same class again.
        Activity activity = launch(intent.setClass(app, type));
        shot(activity);
        return activity;
    }

    private Activity launch(Intent intent) throws Exception {
        // setup() runs the activity through create, start, resume and becoming visible, so its
        // window is laid out when shot() draws it.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the main looper and the app's own background requests run for a moment. */
    private static void settle() throws InterruptedException {
        // Ten rounds give 1 second of looper time and at least 0.5 seconds of real time, during
        // which other threads can deliver results to the main looper.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Waits, as the app's timers and ads run, for the screen that the activity opens next. */
    private static Intent next(Activity activity) throws InterruptedException {
        // Up to 300 rounds give 30 seconds of looper time and at least 6 seconds of real time
        // before the run fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so a second call waits for a
            // newer one.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " opened no screen");
    }

    private static <T> T page(LandingActivity landing, Class<T> type) throws InterruptedException {
        settle();
        // Returns the first attached fragment of the type; a page not yet created by the pager
        // fails with an AssertionError.
        for (Object fragment : landing.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    private static View item(RecyclerView list) throws InterruptedException {
        settle();
        // An empty list, for example when storage holds no video files, fails here rather than at
        // the click.
        if (list.getChildCount() == 0) {
            throw new AssertionError("the list is empty");
        }
        return list.getChildAt(0);
    }

    private void shot(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        screens.mkdirs();
        // With the walk as written, the player image is the fourth, so it is written as
        // 04-VideoPlayerActivity.png; %02d pads 1 to 01 and leaves 10 as 10.
        File file = new File(screens, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + name + " -> " + file.getPath());
    }
}
