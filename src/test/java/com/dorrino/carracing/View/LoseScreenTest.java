/*
 * Drives the lose screen in the running game: each test starts a run, ends it, touches the
 * game-over view to reach the lose screen, then finds widgets in the stage's actor tree and clicks
 * their centres. The tests check that a named run enters the saved top five, and that Main Menu
 * saves nothing and frees textures.
 */
package com.dorrino.carracing.View;

import static com.dorrino.carracing.Game.click;
import static com.dorrino.carracing.Game.on;
import static com.dorrino.carracing.Game.reset;
import static com.dorrino.carracing.Game.screen;
import static com.dorrino.carracing.Game.type;
import static com.dorrino.carracing.Game.waitFor;
import static com.dorrino.carracing.View.PlayScreenTest.crash;
import static com.dorrino.carracing.View.PlayScreenTest.startRun;
import static com.dorrino.carracing.View.PlayScreenTest.world;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.dorrino.carracing.Controller.Setting;
import java.util.function.Predicate;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoseScreenTest {
    @BeforeEach
    void menu() throws Exception {
        reset();
    }

    /**
     * Searches depth-first in child order: each actor is tested before its descendants, so a
     * matching group wins over a matching child, and null comes back when nothing matches.
     */
    private static Actor find(Group group, Predicate<Actor> match) {
        for (Actor actor : group.getChildren()) {
            if (match.test(actor)) return actor;
            Actor inside = actor instanceof Group ? find((Group) actor, match) : null;
            if (inside != null) return inside;
        }
        return null;
    }

    /**
     * Clicks the middle of the first actor on the current screen's stage that matches.
     */
    private static void clickOn(Predicate<Actor> match) throws Exception {
        Vector2 at = on(() -> {
            // Assumes the input processor is the current screen's Stage; with no matching actor,
            // the next line throws a NullPointerException.
            Actor actor = find(((Stage) Gdx.input.getInputProcessor()).getRoot(), match);
            return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        });
        // Scales stage coordinates to the 480 by 800 frame that click takes, keeping y counted
        // from the bottom; in a 960-pixel-wide window, stage x 480 becomes 240.
        click(at.x * 480 / Gdx.graphics.getWidth(), at.y * 800 / Gdx.graphics.getHeight());
    }

    private static Predicate<Actor> button(String text) {
        return actor -> actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text);
    }

    @Test
    void ratingRecordsTheRunAtItsRankInTheBestFive() throws Exception {
        on(() -> {
            for (int score : new int[]{60, 40, 30, 20, 10}) Setting.addValue("p" + score, score);
            return null;
        });
        startRun();
        on(() -> world().score = 35);
        crash();
        int score = on(() -> Setting.score);
        // Cars passing before the crash can add points after 35 is set, so any score from 35 to 39
        // is accepted; each of these still ranks between 40 and 30.
        assertTrue(score >= 35 && score < 40, "score " + score);
        click(240, 600);
        assertInstanceOf(LoseScreen.class, screen());
        assertTrue(on(() -> find(((Stage) Gdx.input.getInputProcessor()).getRoot(), actor -> actor instanceof Label
                && ((Label) actor).getText().toString().contains("Your Score: " + score)) != null));

        clickOn(actor -> actor instanceof TextField);
        type("Ann");
        clickOn(button("Rating"));
        assertInstanceOf(HighScoreScreen.class, screen());
        // Ann takes third place, and the old fifth entry, p10 with 10, drops out.
        assertArrayEquals(new String[]{"p60", "p40", "Ann", "p30", "p20"}, Setting.savedata.getPlayerName());
        assertArrayEquals(new int[]{60, 40, score, 30, 20}, Setting.savedata.getPlayerScore());
        assertEquals(0, Setting.score);
    }

    @Test
    void mainMenuRecordsNothingAndReleasesTheSkin() throws Exception {
        int textures = on(Texture::getNumManagedTextures);
        startRun();
        // Pause, Quit and the dialog's yes end the run without a crash.
        click(50, 40);
        click(430, 40);
        click(130, 350);
        waitFor("the end of the run", 2, () -> world().timeOver > 0);
        click(240, 600);
        assertInstanceOf(LoseScreen.class, screen());
        clickOn(button("Main Menu"));
        assertInstanceOf(MenuScreen.class, screen());
        on(() -> {
            Setting.load();
            return null;
        });
        assertEquals(0, Setting.savedata.getPlayerName().length);
        // The texture count returning to its value from before the run shows that the run's and
        // the lose screen's textures were released.
        assertEquals(textures, on(Texture::getNumManagedTextures));
    }
}
