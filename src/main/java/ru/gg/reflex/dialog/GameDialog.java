/*
 * Base modal dialog: the constructor runs the overridable setup(), which subclasses extend to add
 * buttons. show centres the dialog on the stage without animation, and result forwards the pressed
 * button id to an optional DialogListener.
 */
package ru.gg.reflex.dialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import ru.gg.reflex.ReflexGame;

public class GameDialog extends Dialog {
    private DialogListener listener;
    private boolean cancelable, showing;
    private ReflexGame game;

    public GameDialog(String title, Skin skin, String style) {
        this(null, title, skin, style);
    }

    public GameDialog(ReflexGame game, String title, Skin skin, String style) {
        super(title, skin, style);
        this.game = game;
        // setup() runs before subclass constructors and field initializers, so any subclass field
        // assigned there must have no initializer, or that initializer overwrites it.
        setup();
    }

    protected void setup() {
        setModal(true);
        setCancelable(true);
        padTop(50);
        padLeft(15);
        padRight(15);
        padBottom(15);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isShowing() {
        return showing;
    }

    public ReflexGame getGame() {
        return game;
    }

    @Override
    public void hide() {
        showing = false;
        super.hide(null);
    }

    @Override
    protected void result(Object o) {
        super.result(o);
        // cancel() stops the libGDX Dialog from hiding after this result, so a non-cancelable
        // dialog stays open whichever button is pressed.
        if (!cancelable)
            cancel();

        // Every button must be registered with an Integer object; any other type throws here.
        int buttonId = (Integer) o;
        if (listener != null)
            listener.onResult(this, buttonId);
    }

    @Override
    public Dialog show(Stage stage) {
        showing = true;
        show(stage, null);
        // Centres the dialog after show has laid it out; for example, a 500-wide dialog on an
        // 800-wide stage lands at x 150.
        setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
        return this;
    }
}
