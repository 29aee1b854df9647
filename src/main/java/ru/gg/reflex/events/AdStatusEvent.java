package ru.gg.reflex.events;

/**
 * Tells MainMenuScreen that the ad state may have changed, so it updates its ad slot.
 */
public class AdStatusEvent {
}
