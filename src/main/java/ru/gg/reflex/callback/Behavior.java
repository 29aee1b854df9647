package ru.gg.reflex.callback;

/**
 * Abstract base that keeps an Action given at construction and leaves update, completion, purchase
 * and availability checks to subclasses.
 */
public abstract class Behavior {
    private Action listener;

    public Behavior(Action listener) {
        this.listener = listener;
    }

    public abstract void update();
    public abstract boolean isFinished();
    public abstract void startPurchase();
    public abstract boolean isAvailable();

    public Action getListener() {
        return listener;
    }
}
