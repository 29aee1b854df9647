package ru.gg.reflex.input;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;

/**
 * Turns a touch from screen pixels (y down) into the camera's world units (y up) and hands it to
 * onTouchDown. Every other event answers false, as InputAdapter does.
 */
public abstract class CameraInputHandler extends InputAdapter {
    private final Camera camera;
    private final Vector3 point = new Vector3();

    public CameraInputHandler(Camera camera) {
        this.camera = camera;
    }

    public abstract boolean onTouchDown(int x, int y, int pointer, int button);

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        camera.unproject(point.set(screenX, screenY, 0));
        return onTouchDown((int) point.x, (int) point.y, pointer, button);
    }
}
