/*
 * Checks that car selection refuses a locked car and starts a run with a car that a saved score
 * has unlocked.
 */
package com.dorrino.carracing.View;

import static com.dorrino.carracing.Game.click;
import static com.dorrino.carracing.Game.on;
import static com.dorrino.carracing.Game.reset;
import static com.dorrino.carracing.Game.screen;
import static com.dorrino.carracing.View.PlayScreenTest.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.dorrino.carracing.Controller.Setting;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QuuantumSelectMotorScreenTest {
    @BeforeEach
    void menu() throws Exception {
        reset();
    }

    @Test
    void aLockedCarCannotBeChosenAndAnUnlockedOneIsDriven() throws Exception {
        // The left end of the menu's Select car button.
        click(110, 440);
        assertInstanceOf(QuuantumSelectMotorScreen.class, screen());
        // Moves the choice to the second car and tries to take it; while that car is locked the
        // screen stays open and carType is still 1.
        click(440, 325);
        click(220, 340);
        assertInstanceOf(QuuantumSelectMotorScreen.class, screen());
        assertEquals(1, Setting.carType);

        on(() -> {
            // Saving a score of 20 is what lets the same choice through, starting a run with car
            // type 2.
            Setting.addValue("Ann", 20);
            return null;
        });
        click(220, 340);
        assertInstanceOf(PlayScreen.class, screen());
        assertEquals(2, on(() -> world().motorbike.getType()));
    }
}
