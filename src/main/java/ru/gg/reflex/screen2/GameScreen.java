/*
 * Empty subclass of Screen2 that adds no members.
 */
package ru.gg.reflex.screen2;

public class GameScreen extends Screen2 {

}
