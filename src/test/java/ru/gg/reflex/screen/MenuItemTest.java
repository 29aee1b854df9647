/*
 * Checks MenuItem.NewGame's circular hit test and how setScale moves it. baseLayout sets the scale
 * back to 1 after each test.
 */
package ru.gg.reflex.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class MenuItemTest {

    @After
    public void baseLayout() {
        MenuItem.NewGame.setScale(1f, 1f);
    }

    @Test
    public void circlesMoveWithTheWorldSizeAndAnswerForPointsInside() {
        MenuItem.NewGame.setScale(1f, 1f);
        // At scale 1 the centre is (200, 207), and 149 to the right is inside while 151 is not. At
        // scale (2, 1.25) the centre is (400, 258.75, about 259).
        assertTrue(MenuItem.NewGame.hitTest(200, 207));
        assertTrue(MenuItem.NewGame.hitTest(200 + 149, 207));
        assertFalse(MenuItem.NewGame.hitTest(200 + 151, 207));

        MenuItem.NewGame.setScale(2f, 1.25f);
        assertTrue(MenuItem.NewGame.hitTest(400, 259));
        assertFalse(MenuItem.NewGame.hitTest(200, 207));
    }
}
