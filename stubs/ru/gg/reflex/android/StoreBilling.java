package ru.gg.reflex.android;

import ru.gg.reflex.callback.Action;
import ru.gg.reflex.callback.Behavior;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here: it is available, and
 * it answers every purchase unpaid by telling its listener, so ads are never counted as removed.
 */
public class StoreBilling extends Behavior {

    public StoreBilling(Action listener) {
        super(listener);
    }

    public void update() {
    }

    public boolean isFinished() {
        return true;
    }

    public void startPurchase() {
        getListener().perform();
    }

    public boolean isAvailable() {
        return true;
    }
}
