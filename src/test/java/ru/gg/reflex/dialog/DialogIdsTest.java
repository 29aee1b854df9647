/*
 * Checks that the nine button id constants of the four dialogs are pairwise different.
 */
package ru.gg.reflex.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DialogIdsTest {

    /**
     * GameScreen tells the pause and game-over buttons apart by id alone.
     */
    @Test
    public void everyDialogButtonHasItsOwnId() {
        // A HashSet drops duplicates, so any two equal ids would leave fewer than 9 entries.
        Set<Integer> ids = new HashSet<Integer>(Arrays.asList(ExitDialog.YES_ID, ExitDialog.NO_ID, PauseDialog.MENU_ID,
                PauseDialog.RESUME_ID, GameOverDialog.SHARE_ID, GameOverDialog.MENU_ID,
                GameOverDialog.NEW_GAME_ID, RulesDialog.CLOSE_ID, RulesDialog.NEW_GAME_ID));
        assertEquals(9, ids.size());
    }
}
