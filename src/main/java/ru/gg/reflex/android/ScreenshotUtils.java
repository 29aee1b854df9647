/*
 * Static helpers for the screenshot share flow. They read the frame buffer into a pixmap, build a
 * timestamped path in the public Pictures folder, write the pixmap there as a JPEG, ask the media
 * scanner to index the file and launch a share chooser. REQUEST_SHARE is the request code that
 * AndroidLauncher matches in onActivityResult.
 */
package ru.gg.reflex.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.ScreenUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import ru.gg.reflex.android.image.ImageExporter;
import ru.gg.reflex.util.DateFormatter;
import ru.gg.reflex.util.IdGenerator;
import ru.gg.reflex.util.Log;

public class ScreenshotUtils {
    /**
     * Drawn from IdGenerator once, when the class is initialised.
     */
    public static final int REQUEST_SHARE = IdGenerator.nextId();

    private static Pixmap captureFrameBuffer(int x, int y, int w, int h, boolean yDown) {
        Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);

        // OpenGL frame buffer rows start at the bottom, so yDown reverses the row order to give
        // top-first rows.
        if (yDown) {
            ByteBuffer pixels = pixmap.getPixels();

            // Flip the pixmap upside down
            byte[] lines = new byte[w * h * 4];

            int numBytes = w * 4;
            // Row i of the copy comes from source row h-1-i; for h=480, row 0 takes the bytes
            // starting at offset 479*3200.
            for (int i = 0; i < h; i++) {
                ((Buffer) pixels).position((h - i - 1) * numBytes);
                pixels.get(lines, i * numBytes, numBytes);
            }
            ((Buffer) pixels).clear();
            // clear resets the position to 0 and the limit to capacity, so put overwrites the
            // pixmap's own pixels in place with the flipped rows.
            pixels.put(lines);
        }

        return pixmap;
    }

    public static String getScreenshotPath() {
        // Each call builds a new name from the current time, so ScreenshotSharer stores the path
        // once per request.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + createFileName();
    }

    public static void shareImage(Activity activity, String text, Uri uri) {
        Intent shareCmd = new Intent(Intent.ACTION_SEND);
        // The declared type matches the JPEG that saveToGallery writes.
        shareCmd.setType("image/jpeg");
        shareCmd.putExtra(Intent.EXTRA_TEXT, text);
        shareCmd.putExtra(Intent.EXTRA_STREAM, uri);
        shareCmd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If the chooser cannot start, the failure is only logged, and the caller gets no
            // error status from here.
            Intent intent = Intent.createChooser(shareCmd, "Boast to friends");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.debugException("failed to share image", e);
        }
    }

    public static void scanFile(Context ctx, String path, MediaScannerConnection.OnScanCompletedListener listener) {
        // A null MIME type list lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(ctx, new String[]{path}, null, listener);
    }

    /**
     * Returns false on any exception. The snapshot is disposed whether or not the write succeeds.
     */
    public static boolean saveToGallery(String fileName, Pixmap snapshot) {
        try {
            FileHandle fd = new FileHandle(fileName);
            ImageExporter exporter = new ImageExporter(80);
            exporter.saveAsJpeg(fd, snapshot);
            return true;
        } catch (Exception e) {
            Log.debugException("got Exception while storing report to gallery", e);
        } finally {
            // finally runs on both paths, so callers must not use the pixmap after this call.
            snapshot.dispose();
        }
        return false;
    }

    private static String createFileName() {
        // Names take the shape reflex-<time>.jpg, with the time text coming from DateFormatter.
        return "reflex-" + DateFormatter.formatTime(System.currentTimeMillis()) + ".jpg";
    }

    public static Pixmap captureScreen() {
        // Captures the whole back buffer at the current screen size, flipped to top-down rows.
        return captureFrameBuffer(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }
}
