/*
 * Keeps the ads-removed flag in the Reflex preferences store; init must run before the getter or
 * setter, because both use prefs directly.
 */
package ru.gg.reflex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class AdPreferences {

    private static Preferences prefs;

    public static void init() {
        // Repeated init calls keep the first store.
        if (prefs == null) {
            prefs = Gdx.app.getPreferences("Reflex");
        }
    }

    public static void setAdsRemoved(boolean adsRemoved) {
        prefs.putBoolean("remove_ads", adsRemoved).flush();
    }

    public static boolean areAdsRemoved() {
        return prefs.getBoolean("remove_ads");
    }
}
