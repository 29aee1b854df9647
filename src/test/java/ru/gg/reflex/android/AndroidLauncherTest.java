/*
 * Brings up AndroidLauncher under Robolectric and checks how it wires ReflexGame. libGDX's view
 * must sit first in the root view, and the game must get the Android share handler, event sink and
 * billing. The dialog manager must follow the activity through pause, resume and destroy. The ad
 * flag must round-trip through libGDX preferences. Each test starts from a new activity with the
 * AdPreferences field cleared.
 */
package ru.gg.reflex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import ru.gg.reflex.AdPreferences;
import ru.gg.reflex.ReflexGame;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    ActivityController<AndroidLauncher> controller;
    AndroidLauncher launcher;
    ReflexGame game;

    /**
     * Brings the launcher up as Start does, with fresh ad preferences.
     */
    @Before
    public void startLauncher() throws Exception {
        // libGDX's native libraries are left unloaded on the desktop JVM; setup then drives the
        // activity through create, start and resume.
        GdxNativesLoader.disableNativesLoading = true;
        // prefs is static, so it lasts from test to test; reflection sets it to null before the
        // launcher starts.
        Field prefs = AdPreferences.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        game = (ReflexGame) launcher.getApplicationListener();
    }

    @Test
    public void startsTheGameInTheRootView() {
        assertTrue(launcher.getApplication() instanceof ReflexApp);
        ViewGroup root = launcher.findViewById(R.id.root_view);
        // These are identity checks: the GL view must be the root's first child, and Gdx.app must
        // be the launcher itself.
        assertSame(((AndroidGraphics) Gdx.graphics).getView(), root.getChildAt(0));
        assertSame(launcher, Gdx.app);
        assertTrue(game.getShareHandler() instanceof ScreenshotSharer);
        assertTrue(game.getEventSink() instanceof AndroidEventSink);
        assertNotNull(game.getBilling());
        // With the field cleared, ads start out as not removed.
        assertFalse(AdPreferences.areAdsRemoved());
    }

    @Test
    public void pauseResumeAndDestroyRunThroughDialogManager() {
        // The manager is reached through the share handler. idle runs the work queued on the main
        // looper, so the dialog is up before it is checked.
        DialogManager dialogs = ((ScreenshotSharer) game.getShareHandler()).dialogManager;
        dialogs.showError("boom", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogs.alertDialog.isShowing());

        // After destroy the manager is expected to drop both its activity and its alert dialog.
        controller.pause().resume().destroy();

        assertNull(dialogs.getActivity());
        assertNull(dialogs.alertDialog);
    }

    @Test
    public void adsCountAsRemovedOnlyWhileTheStoredFlagSaysSo() {
        // Both values are read back from the raw preferences named Reflex under the key
        // remove_ads. The default true in the second read proves that false was actually written,
        // rather than the key simply being absent.
        AdPreferences.setAdsRemoved(true);
        assertTrue(AdPreferences.areAdsRemoved());
        assertTrue(Gdx.app.getPreferences("Reflex").getBoolean("remove_ads"));

        AdPreferences.setAdsRemoved(false);
        assertFalse(AdPreferences.areAdsRemoved());
        assertEquals(false, Gdx.app.getPreferences("Reflex").getBoolean("remove_ads", true));
    }
}
