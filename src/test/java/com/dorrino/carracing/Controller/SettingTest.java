/*
 * Runs against the live game. Before each test, reset() empties the score table, locks cars 2 and
 * 3 and saves that state. The tests check the unlock thresholds, the ranking order and a round
 * trip through Preferences.
 */
package com.dorrino.carracing.Controller;

import static com.dorrino.carracing.Game.on;
import static com.dorrino.carracing.Game.reset;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrino.carracing.Model.SaveData;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SettingTest {
    @BeforeEach
    void fresh() throws Exception {
        reset();
    }

    @Test
    void scoresRankBestFirstAfterEqualOnesAndUnlockCarsAtTwentyAndFifty() {
        Setting.addValue("a", 19);
        assertFalse(Setting.cars[1]);
        Setting.addValue("b", 20);
        assertTrue(Setting.cars[1]);
        Setting.addValue("c", 49);
        assertFalse(Setting.cars[2]);
        Setting.addValue("d", 50);
        assertTrue(Setting.cars[2]);
        // Here "e" ties with "b" at 20 and so goes after it, giving d, c, b, e, a. That fills all
        // five places, so "f" with 1 ranks fifth or lower and is dropped.
        Setting.addValue("e", 20);
        Setting.addValue("f", 1);
        assertArrayEquals(new String[]{"d", "c", "b", "e", "a"}, Setting.savedata.getPlayerName());
        assertArrayEquals(new int[]{50, 49, 20, 20, 19}, Setting.savedata.getPlayerScore());
    }

    @Test
    void tableAndUnlockedCarsSurviveASaveAndALoad() throws Exception {
        // The calls run on the game thread. Setting cars to {true,false,true} before load() shows
        // that load() overwrites car 2 with the saved false.
        on(() -> {
            Setting.addValue("Ann", 25);
            // The empty name is stored as a real entry, so load() still finds it under its key.
            Setting.addValue("", 3);
            Setting.save();
            Setting.savedata = new SaveData();
            Setting.cars = new boolean[]{true, false, true};
            Setting.load();
            return null;
        });
        assertArrayEquals(new String[]{"Ann", ""}, Setting.savedata.getPlayerName());
        assertArrayEquals(new int[]{25, 3}, Setting.savedata.getPlayerScore());
        assertArrayEquals(new boolean[]{true, true, false}, Setting.cars);
    }
}
