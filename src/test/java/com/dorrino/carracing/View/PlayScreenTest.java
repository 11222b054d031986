/*
 * Plays real runs through the input helpers and inspects the live world to check boosting,
 * scoring, crashing, steering, zoom, pause and quit. The static helpers are shared with the other
 * screen tests: startRun takes the menu to a running game, and crash steers until the run is over.
 * World, bikeX and timePlay read the world of the current PlayScreen, so they work only while that
 * screen is shown.
 */
package com.dorrino.carracing.View;

import static com.dorrino.carracing.Game.click;
import static com.dorrino.carracing.Game.frames;
import static com.dorrino.carracing.Game.key;
import static com.dorrino.carracing.Game.on;
import static com.dorrino.carracing.Game.press;
import static com.dorrino.carracing.Game.release;
import static com.dorrino.carracing.Game.reset;
import static com.dorrino.carracing.Game.screen;
import static com.dorrino.carracing.Game.scroll;
import static com.dorrino.carracing.Game.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrino.carracing.Controller.WorldGame;
import com.dorrino.carracing.Model.Object;
import com.dorrino.carracing.Model.QuuantumCar;
import com.dorrino.carracing.QuuantumCarStart;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PlayScreenTest {
    @BeforeEach
    void menu() throws Exception {
        reset();
    }

    static WorldGame world() {
        return ((PlayScreen) QuuantumCarStart.getManagerScreen().getScreen()).worldGame;
    }

    static float bikeX() throws Exception {
        return on(() -> world().motorbike.getBody().getPosition().x);
    }

    static float timePlay() throws Exception {
        return on(() -> world().timePlay);
    }

    /**
     * Play from the menu, then the touch that ends the ready banner.
     */
    static void startRun() throws Exception {
        click(240, 540);
        assertInstanceOf(PlayScreen.class, screen());
        // A few frames pass with no touch, to show that the ready banner holds the clock at zero.
        frames(3);
        assertEquals(0, timePlay(), "the run waits for a touch");
        click(240, 600);
        waitFor("the run to start", 2, () -> world().timePlay > 0);
    }

    /**
     * Steers into the nearest car that keeps its lane, as a player who wants to crash would.
     */
    static void crash() throws Exception {
        // A 30-second wall-clock limit fails the test if no crash ever happens.
        long end = System.currentTimeMillis() + 30000;
        while (on(() -> world().state) != WorldGame.STATE.WORLD_GAME_OVER) {
            assertTrue(System.currentTimeMillis() < end, "no crash");
            Float dx = on(() -> {
                QuuantumCar target = null;
                float y = world().motorbike.getBody().getPosition().y;
                for (QuuantumCar car : world().activeCars) {
                    float carY = car.getBody().getPosition().y;
                    // Among cars with direction 0 that are more than 10 units ahead of the bike,
                    // keeps the one with the smallest y, which is the nearest one ahead.
                    if (car.direction == 0 && carY > y + 10 && (target == null || carY < target.getBody().getPosition().y)) target = car;
                }
                // Returns a boxed Float so that null can signal that no car qualifies.
                return target == null ? null : target.getBody().getPosition().x - world().motorbike.getBody().getPosition().x;
            });
            // With no target, one frame passes. Otherwise, within 1.5 units sideways S stops the
            // steering, and beyond that A or D steers toward the car: dx -3 presses A, and dx 0.8
            // presses S.
            if (dx == null) frames(1);
            else key(Math.abs(dx) < 1.5f ? GLFW.GLFW_KEY_S : dx < 0 ? GLFW.GLFW_KEY_A : GLFW.GLFW_KEY_D);
        }
    }

    @Test
    void carsPassAndScoreUntilTheCarTouchesOne() throws Exception {
        startRun();
        // Traffic keeps to the road, so the screen's left edge is safe.
        key(GLFW.GLFW_KEY_A);
        // Holding a touch boosts the speed past 2, until the release drops it back to 1.
        press(240, 600);
        waitFor("the boost", 3, () -> world().speed > 2);
        waitFor("a car to pass", 20, () -> world().score >= 1);
        assertEquals(Object.STATE.LIVE, on(() -> world().motorbike.getState()));
        release();
        assertEquals(1, on(() -> world().speed));
        crash();
        assertEquals(Object.STATE.DIE, on(() -> world().motorbike.getState()));
        waitFor("the explosion", 2, () -> world().timeOver > 0);
        // After the explosion the game stays on PlayScreen; the lose screen needs a further touch,
        // as LoseScreenTest shows.
        assertInstanceOf(PlayScreen.class, screen());
    }

    @Test
    void keysSteerWithinTheScreenAndTheWheelZooms() throws Exception {
        startRun();
        key(GLFW.GLFW_KEY_D);
        // Sixty frames of D are enough to reach the right limit, which is WIDTH / 2 less a
        // twentieth of the bike's width.
        frames(60);
        float edge = on(() -> world().WIDTH / 2 - world().motorbike.getWidth() / 20);
        assertEquals(edge, bikeX(), 0.01f);
        key(GLFW.GLFW_KEY_A);
        frames(5);
        // S stops the steering: the bike, now more than a unit left of the edge, stays put for the
        // next five frames.
        key(GLFW.GLFW_KEY_S);
        float stopped = bikeX();
        assertTrue(stopped < edge - 1);
        frames(5);
        assertEquals(stopped, bikeX(), 0.01f);

        scroll(1);
        assertEquals(1.04f, on(() -> ((PlayScreen) QuuantumCarStart.getManagerScreen().getScreen()).camera2.zoom), 0.001f);
    }

    @Test
    void pauseHoldsTheRunAndQuitAsksFirst() throws Exception {
        startRun();
        waitFor("a car", 3, () -> world().activeCars.size > 0);
        // P freezes both the play clock and the car for five frames; a second P resumes them, and
        // the car's falling y shows that traffic moves down the screen.
        key(GLFW.GLFW_KEY_P);
        float time = timePlay();
        float carY = on(() -> world().activeCars.first().getBody().getPosition().y);
        frames(5);
        assertEquals(time, timePlay());
        assertEquals(carY, on(() -> world().activeCars.first().getBody().getPosition().y), 0.01f);
        key(GLFW.GLFW_KEY_P);
        assertTrue(timePlay() > time);
        assertTrue(on(() -> world().activeCars.first().getBody().getPosition().y) < carY);

        // A touch just above the bottom-left button boosts, and letting go ends the boost only.
        click(50, 125);
        time = timePlay();
        frames(3);
        assertTrue(timePlay() > time);
        assertEquals(1, on(() -> world().speed));

        // The bottom-left button pauses and resumes.
        click(50, 40);
        time = timePlay();
        frames(3);
        assertEquals(time, timePlay());
        click(50, 40);
        assertTrue(timePlay() > time);

        // Quit, bottom right, asks; no goes back to the run, yes ends it.
        click(50, 40);
        // Each quit starts from a pause; with the dialog open, 360 by 350 is no and the run
        // resumes, while 130 by 350 is yes and starts the countdown in timeOver.
        click(430, 40);
        click(360, 350);
        assertTrue(timePlay() > time);
        click(50, 40);
        click(430, 40);
        click(130, 350);
        waitFor("the end of the run", 2, () -> world().timeOver > 0);
    }
}
