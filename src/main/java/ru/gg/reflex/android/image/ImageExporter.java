/*
 * Encodes a libGDX Pixmap as a JPEG through an Android Bitmap at the quality given to the
 * constructor, overwriting the target file.
 */
package ru.gg.reflex.android.image;

import android.graphics.Bitmap;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

import java.io.IOException;
import java.io.OutputStream;

public class ImageExporter {
    /**
     * Passed straight to Bitmap.compress, which takes values from 0 to 100.
     */
    private int quality;

    public ImageExporter(int quality) {
        this.quality = quality;
    }

    public void saveAsJpeg(FileHandle file, Pixmap pixmap) throws IOException {
        int width = pixmap.getWidth(), height = pixmap.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; ++y)
            for (int x = 0; x < width; ++x) {
                // Worked example: 0x11223344 (R 11, G 22, B 33, A 44) becomes 0x44112233, with the
                // alpha byte moved to the top.
                int color = pixmap.getPixel(x, y);
                // RGBA8888 -> ARGB8888
                pixels[width * y + x] = ((color & 0xFF) << 24) | (((color & 0xFFFFFF00) >>> 24) << 16)
                        | (((color & 0xFF0000) >>> 16) << 8) | ((color & 0xFF00) >>> 8);
            }

        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // write(false) truncates any existing file rather than appending to it.
        OutputStream out = file.write(false);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            // Closing flushes the file and releases its descriptor.
            out.close();
        }
        // Frees the bitmap's pixel memory once the stream is closed.
        bitmap.recycle();
    }
}
