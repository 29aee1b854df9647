package ru.gg.reflex.android;

import android.view.ViewGroup;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.gg.reflex.AdPreferences;
import ru.gg.reflex.ReflexGame;

/**
 * The program's start here: Robolectric stands in for Android, ShadowAndroidGraphics (named in
 * robolectric.properties) for the GPU, and libGDX natives stay unloaded. It brings up
 * AndroidLauncher in the manifest's ReflexApp and prints what came up. There is no GL surface, so
 * ReflexGame's frames don't run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        GdxNativesLoader.disableNativesLoading = true;
        AndroidLauncher launcher = Robolectric.setupActivity(AndroidLauncher.class);
        ViewGroup root = launcher.findViewById(R.id.root_view);
        ReflexGame game = (ReflexGame) launcher.getApplicationListener();
        System.out.println("application: " + launcher.getApplication().getClass().getName());
        System.out.println("root view holds: " + root.getChildAt(0).getClass().getName());
        System.out.println("game: " + game.getClass().getName());
        System.out.println("share handler: " + game.getShareHandler().getClass().getName());
        System.out.println("event sink: " + game.getEventSink().getClass().getName());
        System.out.println("billing: " + game.getBilling().getClass().getName() + ", available: " + game.getBilling().isAvailable());
        System.out.println("ads removed: " + AdPreferences.areAdsRemoved());
    }
}
