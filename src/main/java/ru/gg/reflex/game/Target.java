package ru.gg.reflex.game;

/**
 * One pooled circle of GameModel: a live target, a visible copy left by a hit or a miss, or a
 * click-miss effect. State 0 is live or idle, 1 shown, 2 and 3 hit and flying left or right.
 */
public class Target {
    public float x, y;
    /** Diameter; direction 1 grows it, 0 shrinks it. */
    public float size;
    public int direction;
    public int state;
    public long spawnTime, hitTime;
    public String text = "";
    public int reactionTime;
    /** The points a hit scores, shown beside the reaction time. */
    public int points;
    /** Swapped every frame while a target blinks. */
    public boolean flashing;
    /** Frames an effect has been shown. */
    public int age;
}
