/*
 * Checks GameModel's rules through its public methods. The tests cover which taps hit a live
 * target and from which side, and how score and accuracy follow from hits and misses. They check
 * that the fastest reaction is kept, and that a target which shrinks away counts as a miss and
 * respawns. They cover when the game ends, what a new round resets, and how miss effects come from
 * a fixed pool. Time moves through advance and frames through updateFrame and updateTargets, and
 * the tests check the resulting counters and Target fields.
 */
package ru.gg.reflex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class GameModelTest {
    GameModel model;

    /**
     * A fresh game with every target moved far off the board, so a test places only the ones it
     * taps.
     */
    @Before
    public void newGame() {
        model = new GameModel();
        model.reset();
        // Every target starts at x -1000, so only the ones a test moves with place can be tapped.
        for (Target target : model.getTargets()) {
            target.x = -1000;
        }
    }

    Target place(int index, float x, float y, float size) {
        Target target = model.getTargets().get(index);
        target.x = x;
        target.y = y;
        target.size = size;
        return target;
    }

    int shownEffects() {
        int shown = 0;
        for (Target effect : model.getEffects()) {
            if (effect.state == 1) shown++;
        }
        return shown;
    }

    @Test
    public void tapHitsALiveTargetBySideAndMissesEverythingElse() {
        Target right = place(0, 100, 100, 50);
        Target left = place(1, 300, 300, 50);

        // A tap right of the centre (110 against 100) is expected to give state 2, and a tap left
        // of it (290 against 300) state 3.
        assertTrue(model.hitTarget(110, 100));
        assertEquals(2, right.state);
        assertTrue(model.hitTarget(290, 300));
        assertEquals(3, left.state);
        // A target already hit is no hit.
        assertFalse(model.hitTarget(110, 100));
        // The repeat tap and the tap on empty board are the two misses, and two effects are shown.
        assertFalse(model.hitTarget(600, 400));

        assertEquals(2, model.getHits());
        assertEquals(2, model.getMisses());
        assertEquals(2, shownEffects());
    }

    @Test
    public void scoreCostsFiveHitsAMissAndAccuracyIsTheHitShare() {
        place(0, 100, 100, 50);
        place(1, 200, 200, 50);
        place(2, 300, 300, 50);
        model.hitTarget(100, 100);
        model.hitTarget(200, 200);
        model.hitTarget(300, 300);
        model.hitTarget(600, 400);

        model.computeScore();

        // Worked example: three hits at 1000 make 3000, and the one miss takes 5000, giving -2000.
        // Accuracy is 3 hits of 4 taps, so 75.
        assertEquals(3 * 1000 - 5000, model.getScore());
        assertEquals(75, model.getAccuracy());
    }

    @Test
    public void theFastestReactionIsKept() {
        place(0, 100, 100, 50);
        place(1, 300, 300, 50);
        // The first hit comes at 0.5 s and the second at 0.7 s. The kept fastest must stay 500 ms,
        // and the first visible copy must carry that 500.
        model.advance(0.5f);
        model.hitTarget(100, 100);
        model.advance(0.2f);
        model.hitTarget(300, 300);

        assertEquals(Long.valueOf(500), model.getFastestHit());
        assertEquals(500, model.getVisibleTargets().get(0).reactionTime);
    }

    @Test
    public void aTargetThatShrinksAwayUnhitIsAConsecutiveMissAndRespawns() {
        // setRound(1) moves past round zero, and advance(1f) brings game time to 1000 ms, the
        // spawnTime the respawned target must take. A size of -1 places the target already shrunk
        // away.
        model.setRound(1);
        model.advance(1f);
        Target target = place(0, 100, 100, -1);

        assertTrue(model.updateTargets());

        assertEquals(1, model.getConsecutiveMisses());
        assertEquals("MISS #1", model.getVisibleTargets().get(0).text);
        assertEquals(1000, target.spawnTime);
        assertTrue(target.size > 0);
    }

    @Test
    public void theGameEndsOnFiveShrunkTargetsOrTheTimerButNeverBeforeRoundOne() {
        // In round zero, five shrunk targets must not end the game. After updateFrame the same
        // five must end it, but four must not.
        for (int i = 0; i < 5; i++) {
            place(0, 100, 100, -1);
            model.updateTargets();
        }
        assertFalse(model.isGameOver());

        model.updateFrame();
        for (int i = 0; i < 4; i++) {
            place(0, 100, 100, -1);
            model.updateTargets();
        }
        assertFalse(model.isGameOver());
        place(0, 100, 100, -1);
        model.updateTargets();
        assertTrue(model.isGameOver());

        newGame();
        model.updateFrame();
        // On a fresh game after one updateFrame, 299 s must not end the game, and one more second,
        // 300 s in all, must end it.
        model.advance(299f);
        assertFalse(model.isGameOver());
        model.advance(1f);
        assertTrue(model.isGameOver());
    }

    @Test
    public void aNewRoundResetsTheConsecutiveMissesAndAddsATarget() {
        model.setRound(1);
        place(0, 100, 100, -1);
        model.updateTargets();
        // Index 3 sits at size 10 before nextRound. After nextRound and 0.5 s of updates it must
        // have grown, so the new round brings it into play.
        Target added = place(3, 200, 200, 10);

        model.nextRound();

        assertEquals(0, model.getConsecutiveMisses());
        model.advance(0.5f);
        model.updateTargets();
        assertTrue(added.size > 10);
    }

    @Test
    public void aMissTakesAnIdleEffectAndShowsNoneWhenAllAreBusy() {
        // With every age set to 21, the first spawn is expected to take effect 0, place it at (10,
        // 20) and reset its age to 0. After twenty more spawns 15 effects are shown, and a further
        // spawn must place none at x 50.
        for (Target effect : model.getEffects()) {
            effect.age = 21;
        }
        model.spawnEffect(10, 20);
        Target shown = model.getEffects().get(0);
        assertEquals(1, shown.state);
        assertEquals(10f, shown.x, 0f);
        assertEquals(0, shown.age);

        for (int i = 0; i < 20; i++) {
            model.spawnEffect(30, 40);
        }
        assertEquals(15, shownEffects());
        model.spawnEffect(50, 60);
        for (Target effect : model.getEffects()) {
            assertFalse(effect.x == 50);
        }
    }
}
