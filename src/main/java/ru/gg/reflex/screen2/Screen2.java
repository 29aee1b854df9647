/*
 * Abstract base type that declares no members or methods.
 */
package ru.gg.reflex.screen2;

public abstract class Screen2 {
}
