/*
 * Checks the Android screenshot-sharing path under Robolectric. A finished media scan must become
 * a send intent inside a chooser. The share activity's result must be reported to the status
 * listener or turned into an error dialog. An unwritable path must make saveToGallery return
 * false. ImageExporter's JPEG must keep the Pixmap's colours. The screenshot path must lie in the
 * public Pictures folder with a time-based name. Results are collected by replacing the sharer's
 * statusListener with a list appender.
 */
package ru.gg.reflex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import ru.gg.reflex.ReflexGame;
import ru.gg.reflex.android.image.ImageExporter;
import ru.gg.reflex.callbacks.SaveResult;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * TemporaryFolder gives each test its own directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    AndroidLauncher launcher;
    ScreenshotSharer sharer;
    final List<SaveResult> results = new ArrayList<SaveResult>();

    @Before
    public void startLauncher() {
        GdxNativesLoader.disableNativesLoading = true;
        launcher = Robolectric.setupActivity(AndroidLauncher.class);
        sharer = (ScreenshotSharer) ((ReflexGame) launcher.getApplicationListener()).getShareHandler();
        // Each SaveResult the sharer reports is appended in order, so the tests compare against
        // exact lists.
        sharer.statusListener = results::add;
    }

    /**
     * A 16x8 Pixmap that needs no natives: red on the left, blue on the right, as RGBA8888.
     */
    static Pixmap redAndBlue() {
        // A null Gdx2DPixmap means no native image is allocated; width, height and getPixel supply
        // the picture instead. dispose is emptied because there is no native pixmap behind it to
        // free.
        return new Pixmap((Gdx2DPixmap) null) {
            public int getWidth() {
                return 16;
            }

            public int getHeight() {
                return 8;
            }

            public int getPixel(int x, int y) {
                // Columns 0 to 7 are red and columns 8 to 15 are blue, so the sample columns 2 and
                // 13 lie well inside each half.
                return x < 8 ? 0xFF0000FF : 0x0000FFFF;
            }

            public void dispose() {
            }
        };
    }

    @Test
    public void aScannedScreenshotIsOfferedToAChooserWithTheText() {
        sharer.pendingText = "I scored";
        // A waiting dialog is put up first so the test can see the scan callback take it down:
        // progressDialog must be null afterwards.
        sharer.dialogManager.showWaiting();
        shadowOf(Looper.getMainLooper()).idle();
        Uri uri = Uri.parse("content://media/external/images/media/7");

        // The listener gets a file path and a content Uri. The send intent must carry that Uri as
        // its stream, the pending text as its text, and the image/jpeg type.
        new ScanCompletedListener(sharer).onScanCompleted("/pictures/shot.jpg", uri);

        assertNull(sharer.dialogManager.progressDialog);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals("I scored", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theShareResultReportsOkOrShowsTheErrorDialog() {
        // RESULT_OK must add SaveResult.Ok. RESULT_CANCELED must add UnknownError and, once the
        // looper idles, show the failure message.
        launcher.onActivityResult(ScreenshotUtils.REQUEST_SHARE, Activity.RESULT_OK, null);
        assertEquals(List.of(SaveResult.Ok), results);

        launcher.onActivityResult(ScreenshotUtils.REQUEST_SHARE, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(SaveResult.Ok, SaveResult.UnknownError), results);
        assertTrue(sharer.dialogManager.alertDialog.isShowing());
        assertEquals("Failed to share result",
                shadowOf(sharer.dialogManager.alertDialog).getMessage().toString());
    }

    @Test
    public void aScreenshotThatCannotBeWrittenIsNotSaved() throws Exception {
        // A regular file stands where the parent directory should be, so the path cannot be
        // created. saveToGallery must answer false, and a thrown exception would fail the test.
        File blocker = folder.newFile("not-a-folder");
        assertFalse(ScreenshotUtils.saveToGallery(blocker.getPath() + "/shot.jpg", redAndBlue()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theJpegKeepsThePixmapColours() throws Exception {
        File file = new File(folder.getRoot(), "shot.jpg");
        new ImageExporter(100).saveAsJpeg(new FileHandle(file), redAndBlue());

        BufferedImage image = ImageIO.read(file);
        assertEquals(16, image.getWidth());
        // JPEG is lossy, so channels are compared against loose bounds. getRGB returns ARGB: red
        // must keep a high red byte (bits 16 to 23) and a low blue byte (bits 0 to 7), and blue
        // the reverse. The hex string is the failure message.
        int red = image.getRGB(2, 4), blue = image.getRGB(13, 4);
        assertTrue(Integer.toHexString(red), (red >> 16 & 0xFF) > 200 && (red & 0xFF) < 60);
        assertTrue(Integer.toHexString(blue), (blue & 0xFF) > 200 && (blue >> 16 & 0xFF) < 60);
    }

    @Test
    public void theScreenshotGoesToPicturesUnderTheTime() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String path = ScreenshotUtils.getScreenshotPath();
        // The name must be reflex- followed by two two-digit groups, a four-digit group and a
        // six-digit group, then .jpg, directly inside the public Pictures directory.
        assertTrue(path, path.matches(pictures + "/reflex-\\d\\d-\\d\\d-\\d{4}-\\d{6}\\.jpg"));
    }
}
