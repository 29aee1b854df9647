/*
 * Checks the order in which ScreenStack calls show, hide and dispose. push hides the old top
 * before showing the new one. pop hides and disposes the top, then shows the one below. replace
 * hides only the top but disposes every screen before showing the new one. clear hides the top and
 * disposes all. Recorder screens log each call by name into events.
 */
package ru.gg.reflex.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.ScreenAdapter;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ScreenStackTest {
    final List<String> events = new ArrayList<String>();
    final ScreenStack stack = new ScreenStack();

    /**
     * Writes down what the stack does to it; resize is left out.
     */
    class Recorder extends ScreenAdapter {
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        public void show() {
            events.add(name + " shown");
        }

        public void hide() {
            events.add(name + " hidden");
        }

        public void dispose() {
            events.add(name + " disposed");
        }
    }

    /**
     * The stack sizes a screen it shows to the window: a window of 0x0 stands in.
     */
    @Before
    public void window() {
        // Every call on this proxy returns 0, which gives a 0 by 0 window for whatever size the
        // stack reads. Gdx.graphics is static, so it is set before each test.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Graphics.class}, (proxy, method, args) -> 0);
    }

    @Test
    public void pushHidesTheTopAndPopDisposesItAndShowsTheOneBelow() {
        Recorder menu = new Recorder("menu");
        stack.push(menu);
        stack.push(new Recorder("game"));
        assertEquals(List.of("menu shown", "menu hidden", "game shown"), events);

        events.clear();
        stack.pop();
        assertEquals(List.of("game hidden", "game disposed", "menu shown"), events);
        assertSame(menu, stack.peek());
    }

    @Test
    public void replaceAndClearDisposeEveryScreenAndHideOnlyTheTop() {
        stack.push(new Recorder("menu"));
        stack.push(new Recorder("game"));
        events.clear();

        Recorder next = new Recorder("next");
        stack.replace(next);
        // Only game, the top, is hidden. menu was already hidden by the second push, so it is only
        // disposed.
        assertEquals(List.of("game hidden", "game disposed", "menu disposed", "next shown"), events);
        assertSame(next, stack.peek());

        events.clear();
        stack.clear();
        assertEquals(List.of("next hidden", "next disposed"), events);
        assertNull(stack.peek());
    }
}
