/*
 * Shows the main menu: five buttons stacked on a background, each opening another screen or
 * closing the app. show() computes scale factors from the current window and then initActivity()
 * builds the stage, so render() relies on show() having run first because it reads those same
 * factors. Each button is split in two: an Image actor with no drawable catches touches on the
 * stage, while render() draws the matching texture with the batch at the same scaled position. A
 * listener's touchDown sets a pressed flag that render() reads to swap in the pressed texture, and
 * its touchUp clears the flag and acts.
 */
package com.dorrino.carracing.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dorrino.carracing.Controller.QuuantumAssets;
import com.dorrino.carracing.Controller.Setting;
import com.dorrino.carracing.QuuantumCarStart;

public class MenuScreen extends BaseScreen {


    /**
     * Full-window background; unlike the buttons it carries a texture, so the stage itself draws
     * it.
     */
    private Image imgBack;
    /**
     * Button actors are created without a drawable, so they only serve as touch areas and their
     * look comes entirely from render().
     */
    private Image buttonPlay;
    private Image buttonSelectMotor;
    private Image buttonHighScore;
    private Image buttonGuide;
    private Image buttonExit;

    /**
     * Pressed flags, set in each button's touchDown and cleared in its touchUp; while one is true
     * render() draws that button's _click texture instead of the normal one.
     */
    private boolean isPlayClick;
    private boolean isSelectMotorClick;
    private boolean isHighScoreClick;
    private boolean isGuideClick;
    private boolean isExitClick;

    /**
     * Scale from a 480 by 800 design layout to the real window, set in show(); a 720 by 1280
     * window gives 1.5 and 1.6, so the play button's design point (150, 500) lands at (225, 800).
     */
    private float sizeX;
    private float sizeY;



    /**
     * Drawing happens after super.render, so these sprites go over whatever the base class renders
     * in the same frame; every position and size is a design value times sizeX or sizeY so the
     * sprites line up with the touch areas built in initActivity().
     */
    @Override
    public void render(float delta) {
        super.render(delta);
        batch.begin();

        //draw logo
        batch.draw(QuuantumAssets.logo, sizeX * 5, sizeY * 600,
                QuuantumAssets.logo.getRegionWidth() * sizeX, QuuantumAssets.logo.getRegionHeight()* sizeY);

        // draw play button
        if (isPlayClick) {
            // The pressed sprite uses its own region size but the same position as buttonPlay's
            // actor, so sprite and hit area match as long as both textures share a size.
            batch.draw(QuuantumAssets.buttonPlay_click, sizeX * 150, sizeY * 500,
                    QuuantumAssets.buttonPlay_click.getRegionWidth() * sizeX, QuuantumAssets.buttonPlay_click.getRegionHeight() * sizeY);
        }else{
            batch.draw(QuuantumAssets.buttonPlay, sizeX * 150, sizeY * 500,
                    QuuantumAssets.buttonPlay.getRegionWidth() * sizeX, QuuantumAssets.buttonPlay.getRegionHeight() * sizeY);
        }

        // draw select motor button
        if (isSelectMotorClick) {
            batch.draw(QuuantumAssets.buttonSelectMotor_click, sizeX * 100, sizeY * 400,
                    QuuantumAssets.buttonSelectMotor_click.getRegionWidth() * sizeX, QuuantumAssets.buttonSelectMotor_click.getRegionHeight() * sizeY);
        } else {
            batch.draw(QuuantumAssets.buttonSelectMotor, sizeX * 100, sizeY * 400,
                    QuuantumAssets.buttonSelectMotor.getRegionWidth() * sizeX, QuuantumAssets.buttonSelectMotor.getRegionHeight() * sizeY);
        }

        // draw highScore button
        if (isHighScoreClick) {
            batch.draw(QuuantumAssets.buttonHighScore_click, sizeX * 150, sizeY * 300,
                    QuuantumAssets.buttonHighScore_click.getRegionWidth() * sizeX, QuuantumAssets.buttonHighScore_click.getRegionHeight() * sizeY);
        } else {
            batch.draw(QuuantumAssets.buttonHighScore, sizeX * 150, sizeY * 300,
                    QuuantumAssets.buttonHighScore.getRegionWidth() * sizeX, QuuantumAssets.buttonHighScore.getRegionHeight() * sizeY);
        }

        // draw guide button
        if (isGuideClick) {
            batch.draw(QuuantumAssets.buttonGuide_click, sizeX * 150, sizeY * 200,
                    QuuantumAssets.buttonGuide_click.getRegionWidth() * sizeX, QuuantumAssets.buttonGuide_click.getRegionHeight() * sizeY);
        } else {
            batch.draw(QuuantumAssets.buttonGuide, sizeX * 150, sizeY * 200,
                    QuuantumAssets.buttonGuide.getRegionWidth() * sizeX, QuuantumAssets.buttonGuide.getRegionHeight() * sizeY);
        }

        // draw exit button
        if (isExitClick) {
            batch.draw(QuuantumAssets.buttonExit_click, sizeX * 150, sizeY * 100,
                    QuuantumAssets.buttonExit_click.getRegionWidth() * sizeX, QuuantumAssets.buttonExit_click.getRegionHeight() * sizeY);
        } else {
            batch.draw(QuuantumAssets.buttonExit, sizeX * 150, sizeY * 100,
                    QuuantumAssets.buttonExit.getRegionWidth() * sizeX, QuuantumAssets.buttonExit.getRegionHeight() * sizeY);
        }
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void show() {
        super.show();
        // Read once here, so a later resize leaves sizeX and sizeY unchanged; resize() only
        // forwards to the base class.
        sizeX = Gdx.graphics.getWidth() / 480.0F;
        sizeY = Gdx.graphics.getHeight() / 800.0F;
        //initialize activities
        initActivity();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void pause() {
        super.pause();
    }



    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
    /**
     * initialize activities
     */
    private void initActivity() {
        //create background image
        imgBack = new Image(QuuantumAssets.backgroundMenu);
        // Sized in raw pixels rather than through sizeX and sizeY, so it always fills the whole
        // window.
        imgBack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(imgBack);

        //create play button
        buttonPlay = new Image();
        // The hit area takes the unpressed texture's scaled size and the same design position
        // render() uses, so a touch on the drawn button lands on this actor.
        buttonPlay.setSize(QuuantumAssets.buttonPlay.getRegionWidth() * sizeX, QuuantumAssets.buttonPlay.getRegionHeight() * sizeY);
        buttonPlay.setPosition(sizeX * 150, sizeY * 500);
        stage.addActor(buttonPlay);

        //create select motor button
        buttonSelectMotor = new Image();
        buttonSelectMotor.setSize(QuuantumAssets.buttonSelectMotor.getRegionWidth() * sizeX, QuuantumAssets.buttonSelectMotor.getRegionHeight() * sizeY);
        buttonSelectMotor.setPosition(sizeX * 100, sizeY * 400);
        stage.addActor(buttonSelectMotor);

        //create highscore button
        buttonHighScore = new Image();
        buttonHighScore.setSize(QuuantumAssets.buttonHighScore.getRegionWidth() * sizeX, QuuantumAssets.buttonHighScore.getRegionHeight() * sizeY);
        buttonHighScore.setPosition(sizeX * 150, sizeY * 300);
        stage.addActor(buttonHighScore);

        //create guide button
        buttonGuide = new Image();
        buttonGuide.setSize(QuuantumAssets.buttonGuide.getRegionWidth() * sizeX, QuuantumAssets.buttonGuide.getRegionHeight() * sizeY);
        buttonGuide.setPosition(sizeX * 150, sizeY * 200);
        stage.addActor(buttonGuide);

        //create exit button
        buttonExit = new Image();
        buttonExit.setSize(QuuantumAssets.buttonExit.getRegionWidth() * sizeX, QuuantumAssets.buttonExit.getRegionHeight() * sizeY);
        buttonExit.setPosition(sizeX * 150, sizeY * 100);
        stage.addActor(buttonExit);

        // Music follows the sound setting each time the menu is shown: it plays when sound is on
        // and is paused otherwise.
        if(Setting.soundEnabled) QuuantumAssets.backgroundPlayMusic.play();
        else QuuantumAssets.backgroundPlayMusic.pause();

        // Each menu listener plays the click sound as soon as the press starts but acts only in
        // touchUp, so the pressed texture stays visible for the whole press.
        buttonPlay.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                QuuantumAssets.playSound(QuuantumAssets.buttonClick);
                isPlayClick = true;
                // Returning ClickListener's own result keeps its press tracking; a true result is
                // what makes scene2d deliver the matching touchUp to this listener.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isPlayClick = false;
                // The flag is cleared before the switch, so any frame this screen draws after the
                // release shows the normal texture; the target screen is chosen by a ManagerScreen
                // constant.
                QuuantumCarStart.getManagerScreen().createScreen(ManagerScreen.SCREEN_PLAY);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        buttonSelectMotor.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                QuuantumAssets.playSound(QuuantumAssets.buttonClick);
                isSelectMotorClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isSelectMotorClick = false;
                QuuantumCarStart.getManagerScreen().createScreen(ManagerScreen.SCREEN_SELECT_MOTOR);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        buttonHighScore.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                QuuantumAssets.playSound(QuuantumAssets.buttonClick);
                isHighScoreClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isHighScoreClick = false;
                QuuantumCarStart.getManagerScreen().createScreen(ManagerScreen.SCREEN_HIGH_SCORE);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        buttonGuide.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                QuuantumAssets.playSound(QuuantumAssets.buttonClick);
                isGuideClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isGuideClick = false;
                QuuantumCarStart.getManagerScreen().createScreen(ManagerScreen.SCREEN_GUIDE);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        buttonExit.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                QuuantumAssets.playSound(QuuantumAssets.buttonClick);
                isExitClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isExitClick = false;
                // Assets are released before the exit request; Gdx.app.exit() schedules the
                // shutdown instead of stopping at once, so super.touchUp below still runs.
                QuuantumAssets.dispose();
                Gdx.app.exit();
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }


}
