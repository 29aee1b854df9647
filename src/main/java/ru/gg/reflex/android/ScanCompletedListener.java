/*
 * Runs once the media scanner has indexed the saved screenshot. It hides the progress dialog, then
 * opens the share chooser with the scanned content URI and the text stored on the sharer.
 */
package ru.gg.reflex.android;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    final ScreenshotSharer sharer;

    ScanCompletedListener(ScreenshotSharer sharer) {
        this.sharer = sharer;
    }

    public void onScanCompleted(String path, Uri uri) {
        sharer.dialogManager.dismissProgress();
        ScreenshotUtils.shareImage(sharer.dialogManager.getActivity(), sharer.pendingText, uri);
    }
}
