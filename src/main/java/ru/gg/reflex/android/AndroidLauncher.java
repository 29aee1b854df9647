/*
 * Android activity that hosts the game. onCreate makes the window full screen and creates a
 * DialogManager over the root layout with a ScreenshotSharer on top of it. It wires those, an
 * event sink and billing into a new ReflexGame, then places the game view inside the layout.
 * onActivityResult routes share results to the sharer by request code, and the activity lifecycle
 * calls go on to the DialogManager, which is released in onDestroy.
 */
package ru.gg.reflex.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ru.gg.reflex.AdPreferences;
import ru.gg.reflex.EventLogger;
import ru.gg.reflex.ReflexGame;
import ru.gg.reflex.callback.Action;
import ru.gg.reflex.screen2.GameScreen;

public class AndroidLauncher extends AndroidApplication implements Action {

    private DialogManager dialogManager;
    private ScreenshotSharer shareHandler;

    /**
     * Posts an event, then pauses the dialog manager. The event is dropped if EventLogger has not
     * been initialised.
     */
    public void perform() {
        EventLogger.post(new GameScreen());
        dialogManager.onPause();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the share request code is handled here; other results reach the superclass alone.
        if (requestCode == ScreenshotUtils.REQUEST_SHARE) {
            shareHandler.onActivityResult(resultCode);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.main);
        RelativeLayout layout = findViewById(R.id.root_view);
        dialogManager = new DialogManager(this, layout);
        shareHandler = new ScreenshotSharer(dialogManager);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        ReflexGame game = new ReflexGame();
        // The hooks are set before the game is handed to the framework, so they are in place
        // before any game callback runs.
        game.setShareHandler(shareHandler);
        game.setEventSink(new AndroidEventSink());
        game.setBilling(new StoreBilling(this));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // initializeForView returns the rendering view instead of making it the whole content, so
        // it can sit inside the layout next to other views.
        View gameView = initializeForView(game, cfg);
        gameView.setLayoutParams(params);
        layout.addView(gameView);
        // Needs Gdx.app, which initializeForView has set. ReflexGame.create calls init again
        // later, and the null check in init keeps that call from replacing the store.
        AdPreferences.init();
    }

    protected void onDestroy() {
        // release drops the activity reference and dismisses any open dialogs before the activity
        // goes away.
        dialogManager.release();
        dialogManager = null;
        super.onDestroy();
    }

    protected void onPause() {
        dialogManager.onStop();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // On resume, the dialog manager gets both onStart and onPause.
        dialogManager.onStart();
        dialogManager.onPause();
    }
}
