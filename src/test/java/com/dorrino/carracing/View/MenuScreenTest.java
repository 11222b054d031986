/*
 * Clicks each menu button where it is drawn and checks which screen opens: car selection, high
 * scores or the guide. The high-score and guide screens each have a control at the same point, 240
 * by 240, that leads back to the menu.
 */
package com.dorrino.carracing.View;

import static com.dorrino.carracing.Game.click;
import static com.dorrino.carracing.Game.reset;
import static com.dorrino.carracing.Game.screen;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MenuScreenTest {
    @BeforeEach
    void menu() throws Exception {
        reset();
    }

    @Test
    void eachButtonOpensItsScreenWhereItIsDrawn() throws Exception {
        assertInstanceOf(MenuScreen.class, screen());
        click(240, 440);
        assertInstanceOf(QuuantumSelectMotorScreen.class, screen());
        // Reset brings the menu back before the next button is tried.
        reset();
        click(240, 340);
        assertInstanceOf(HighScoreScreen.class, screen());
        click(240, 240);
        assertInstanceOf(MenuScreen.class, screen());
        click(240, 240);
        assertInstanceOf(GuideScreen.class, screen());
    }

    @Test
    void guideExitReturnsToTheMenu() throws Exception {
        click(240, 240);
        assertInstanceOf(GuideScreen.class, screen());
        click(240, 240);
        assertInstanceOf(MenuScreen.class, screen());
    }
}
