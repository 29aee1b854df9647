/*
 * Holds the game state: a pool of 50 targets that grow and shrink, 50 visible entries for hit and
 * miss popups, 15 effect slots for taps that hit nothing, and counters and millisecond timers.
 * reset() must run first to fill the pools. After that, advance(delta) stores the frame time that
 * updateTargets, animateHits and animateEffects use to scale movement. computeScore derives score
 * and accuracy from the counters.
 */
package ru.gg.reflex.game;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import ru.gg.reflex.ReflexGame;

public class GameModel {
    /**
     * Null until the first hit; after that, the smallest reaction time in ms.
     */
    private Long fastestHit;
    /**
     * The constructor overrides this to 2.0; every size and movement rate is multiplied by it.
     */
    private float speed = 1.0f;
    private int hits = 0;
    private int misses = 0;
    private int spawnCount = 0;
    private int activeTargets = 0;
    private int consecutiveMisses = 0;
    private int round = 0;
    private int score = 0;
    private long roundTimer = 0L;
    private long gameTimer = 0L;
    private long elapsedTime = 0L;
    private int frameCount = 0;
    private int accuracy = 0;
    private boolean roundActive = true;
    private boolean running = true;
    private boolean finished = false;
    private float delta = 0;
    private Circle hitArea = new Circle();
    private Array<Target> targets = new Array<Target>(true, 50);
    private Array<Target> visibleTargets = new Array<Target>(true, 50);
    private Array<Target> effects = new Array<Target>(false, 15);

    public GameModel() {
        speed = 2.0f;
    }

    public int getScore() {
        return score;
    }

    public float getSpeed() {
        return speed;
    }

    public void nextRound() {
        round++;
        roundTimer = 15000;
        consecutiveMisses = 0;
    }

    public void advance(float delta) {
        this.delta = delta;
        // Converts seconds to whole milliseconds, truncating: 0.0167 s gives 16 ms. Timers may go
        // below zero, and the time-left getters clamp them to 0.
        long elapsed = (long)(delta * 1000L);
        gameTimer -= elapsed;
        roundTimer -= elapsed;
        elapsedTime += elapsed;
    }

    /**
     * Copies a hit target's position into the same index of visibleTargets and sets state 1 so
     * animateEffects floats it upward; reactionTime ends as hitTime minus spawnTime.
     */
    public void copyToVisible(int targetIndex) {
        Target source = targets.get(targetIndex);

        for (int i = 0; visibleTargets.size < targetIndex; i++)
            visibleTargets.add(new Target());

        Target item = visibleTargets.get(targetIndex);
        item.x = source.x;
        item.y = source.y;
        item.points = 1000;
        item.reactionTime = 10;
        item.size = 0;
        item.text = "";
        item.state = 1;
        item.reactionTime = (int)(source.hitTime - source.spawnTime);
    }

    /**
     * randomInt returns 1..max, so x lies in 113.5..VIRTUAL_WIDTH-112.5, and y likewise. The
     * target starts small, growing and unhit (state 0).
     */
    public void respawn(Target target) {
        target.x  = randomInt(ReflexGame.VIRTUAL_WIDTH - 225) + 112.5f;
        target.y = randomInt(ReflexGame.VIRTUAL_HEIGHT - 225) + 112.5f;
        target.size = 6;
        target.direction = 1;
        target.state = 0;
        target.spawnTime = elapsedTime;
        target.text = "";
        spawnCount++;
        activeTargets++;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Marks the first target whose circle (radius size/2) contains the tap and that is not already
     * flying away. A tap right of centre sets state 2, which animateHits moves left; otherwise it
     * sets state 3.
     */
    public boolean hitTarget(int x, int y) {
        boolean found = false;
        int counter = 0;

        for (Target item : targets) {
            if (found)
                break;

            counter++;
            hitArea.set(item.x, item.y, item.size / 2);
            if (hitArea.contains(x, y)) {
                // already hit and flying away
                if (item.state >= 2)
                    continue;

                if (x > item.x)
                    item.state = 2;
                else
                    item.state = 3;

                found = true;
                item.hitTime = elapsedTime;
                copyToVisible(counter - 1);
                long reaction = item.hitTime - item.spawnTime;
                if (fastestHit == null || fastestHit > reaction)
                    fastestHit = reaction;
            }
        }

        // A tap that hits nothing spawns an effect and adds a miss, costing 5000 points in
        // computeScore.
        if (!found) {
            spawnEffect(x, y);
            misses++;
        }
        else
            hits++;

        return found;
    }

    /**
     * spawnTargets respawns 50 targets at elapsedTime 0, leaving spawnCount and activeTargets at
     * 50; gameTimer, roundTimer and frameCount are not reset here.
     */
    public void reset() {
        round = 0;
        score = 0;
        hits = 0;
        misses = 0;
        fastestHit = null;
        spawnCount = 0;
        activeTargets = 0;
        consecutiveMisses = 0;
        elapsedTime = 0L;
        resetEffects();
        fillVisibleTargets();
        spawnTargets();
    }

    /**
     * Like copyToVisible, but it also carries the text, such as "MISS #3"; it writes into
     * visibleTargets.
     */
    public void copyToEffect(int targetIndex) {
        Target source = targets.get(targetIndex);

        for (int i = 0; visibleTargets.size < targetIndex; i++)
            visibleTargets.add(new Target());

        Target item = visibleTargets.get(targetIndex);
        item.x = source.x;
        item.y = source.y;
        item.points = 1000;
        item.reactionTime = 10;
        item.text = source.text;
        item.size = 0;
        item.state = 1;
        item.reactionTime = (int)(source.hitTime - source.spawnTime);
    }

    /**
     * Takes the first effects slot in state 0; when all 15 are busy, the tap gets no effect.
     */
    public void spawnEffect(int x, int y) {
        boolean spawned = false;

        for (Target item: effects) {
            if (spawned)
                break;

            if (item.state == 0) {
                item.state = 1;
                item.x = x;
                item.y = y;
                item.age = 0;
                spawned = true;
            }
        }
    }

    public void setRoundActive(boolean active) {
        roundActive = active;
    }

    public int randomInt(int max) {
        // Math.random() is in [0,1), so the result is 1..max; with max 3, 0.999 gives 3.997, which
        // casts to 3.
        return (int)((Math.random() * max) + 1);
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getGameTimeLeft() {
        return gameTimer > 0 ? gameTimer : 0L;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public long getRoundTimeLeft() {
        return roundTimer > 0 ? roundTimer : 0L;
    }

    public void checkRoundEnd() {
        if (getRoundTimeLeft() == 0)
            roundActive = true;
    }

    /**
     * Ends the game on five consecutive misses or an expired game timer, both only once a round
     * has begun, because gameTimer stays 0 until updateFrame sets it.
     */
    public boolean isGameOver() {
        boolean finished = false;
        if ((consecutiveMisses >= 5 && round > 0) ||
                (round > 0 && getGameTimeLeft() == 0)) {
            roundTimer = 0L;
            gameTimer = 0L;
            finished = true;
        }

        return finished;
    }

    /**
     * The call that sees frameCount 0 starts a round and returns true, and the call that pushes it
     * past 50 resets it, so every 51st call begins a round. The 300000 ms game timer is set only
     * when round 1 starts.
     */
    public boolean updateFrame() {
        boolean roundStart = false;
        if (frameCount == 0) {
            nextRound();
            roundStart = true;
        }

        if (round == 1 && frameCount == 0)
            gameTimer = 300000L;

        frameCount++;
        if (frameCount > 50) {
            frameCount = 0;
            roundActive = false;
        }

        return roundStart;
    }

    /**
     * 10 hits and 1 miss give 10000 - 5000 = 5000 points and (100/11)*10 = 90 %; with no hits or
     * misses, the NaN cast to int gives 0.
     */
    public void computeScore() {
        score = (hits * 1000) - (misses * 5000);
        accuracy = (int)((100f / (misses + hits)) * hits);
    }

    public void spawnTargets() {
        targets.clear();
        for(int i = 0; i < 50; i++) {
            Target target = new Target();
            respawn(target);
            targets.add(target);
        }
    }

    /**
     * Only the first round + 2 targets are live, so round must stay at most 48 for the 50-entry
     * pool. At speed 2, size changes by 80 per second, so growing from 6 past 150 takes about 1.8
     * s.
     */
    public boolean updateTargets() {
        boolean missed = false;
        for (int i = 0; i < round + 2; i++) {
            Target target = targets.get(i);

            if (target.size > 150)
                target.direction = 0;

            // Hit targets also shrink below zero and respawn, but only state 0 counts as a miss.
            if (target.size < 0 && target.x > 0) {
                // shrank away without being hit
                if (target.state == 0) {
                    consecutiveMisses++;
                    activeTargets--;
                    target.text = "MISS #" + consecutiveMisses;
                    copyToEffect(i);
                    missed = true;
                }

                respawn(target);
            }
            else if (target.size < 0) {
                respawn(target);
            }

            if (target.direction == 0)
                target.size -= delta * 40 * speed;
            else
                target.size += delta * 40 * speed;
        }

        return missed;
    }

    /**
     * Hit targets shrink; states 2 and 3 also slide sideways at 600 units per second at speed 2.
     */
    public void animateHits() {
        for (int i = 0; i < round + 2; i++) {
            Target target = targets.get(i);

            if (target.state == 1)
                target.direction = 0;
            else if (target.state == 2) {
                target.direction = 0;
                target.x -= delta * 300 * speed;
            } else if (target.state == 3) {
                target.direction = 0;
                target.x += delta * 300 * speed;
            }
        }
    }

    public void fillVisibleTargets() {
        visibleTargets.clear();
        for (int i = 0; i < 50; i++) {
            Target target = new Target();
            visibleTargets.add(target);
        }
    }

    /**
     * State 1 entries rise and grow by 40 per second at speed 2 until size 75, then return to
     * state 0.
     */
    public void animateEffects() {
        for (Target item: visibleTargets) {
            if (item.state == 1) {
                item.y += delta * 20 * speed;
                item.size += delta * 20 * speed;
                if (item.size >= 75)
                    item.state = 0;
            }
        }
    }

    public void resetEffects() {

        effects.clear();
        for (int i = 0; i < 15; i++) {
            Target target = new Target();
            effects.add(target);
        }
    }

    public Array<Target> getTargets() {
        return targets;
    }

    public Array<Target> getVisibleTargets() {
        return visibleTargets;
    }

    public Array<Target> getEffects() {
        return effects;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isRoundActive() {
        return roundActive;
    }

    public int getRound() {
        return round;
    }

    public int getHits() {
        return hits;
    }

    public int getMisses() {
        return misses;
    }

    public Long getFastestHit() {
        return fastestHit;
    }

    public int getConsecutiveMisses() {
        return consecutiveMisses;
    }

    public int getAccuracy() {
        return accuracy;
    }
}
