/*
 * Draws the guide picture and an exit button over a stage that holds the full-screen menu
 * background and an invisible touch area. The touch area sits exactly over the drawn button. A
 * press there plays the click and sets isExitClick so render() shows the pressed image. A release
 * switches to the menu. Every position is scaled from the 480x800 design grid. show() also starts
 * or pauses the background music to match the sound setting.
 */
package com.dorrino.carracing.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dorrino.carracing.Controller.QuuantumAssets;
import com.dorrino.carracing.Controller.Setting;
import com.dorrino.carracing.QuuantumCarStart;

/**
 * Shows how to play over the menu background, with an exit button back to the menu.
 */
public class GuideScreen extends BaseScreen {
    private Image imgBack;
    private Image buttonExit;
    private float sizeX, sizeY;
    /**
     * This flag is set on touch down and cleared on touch up. render() uses it to pick the pressed
     * or the normal exit image.
     */
    private boolean isExitClick;
    public GuideScreen() {
        super();
        // These are scale factors from the 480x800 design grid. On a 960-pixel-wide screen sizeX
        // is 2, so design x 165 lands at pixel 330.
        sizeX = Gdx.graphics.getWidth()/480f;
        sizeY = Gdx.graphics.getHeight()/800f;
    }

    @Override
    public void render(float delta) {
        // The parent render clears the screen and draws the stage background first, so the batch
        // draws on top of it.
        super.render(delta);
        batch.begin();
        batch.draw(QuuantumAssets.guide, 40*sizeX, 320*sizeY, QuuantumAssets.guide.getRegionWidth() * sizeX, QuuantumAssets.guide.getRegionHeight()*sizeY);
        if (isExitClick) {
            batch.draw(QuuantumAssets.buttonExit_click, sizeX*165, sizeY*200, QuuantumAssets.buttonExit_click.getRegionWidth() * sizeX, QuuantumAssets.buttonExit_click.getRegionHeight()*sizeY);
        } else {
            batch.draw(QuuantumAssets.buttonExit, sizeX*165, sizeY*200, QuuantumAssets.buttonExit.getRegionWidth() * sizeX, QuuantumAssets.buttonExit.getRegionHeight()*sizeY);
        }
        batch.end();
    }

    @Override
    public void show() {
        super.show();
        imgBack = new Image(QuuantumAssets.backgroundMenu);
        imgBack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(imgBack);

        // Same position and size as the drawn exit region, so touches land where the button
        // appears.
        buttonExit = new Image();
        buttonExit.setSize(QuuantumAssets.buttonExit.getRegionWidth()*sizeX, QuuantumAssets.buttonExit.getRegionHeight() * sizeY);
        buttonExit.setPosition(165*sizeX, 200*sizeY);
        stage.addActor(buttonExit);

        // The music follows the current sound switch each time this screen is shown.
        if (Setting.soundEnabled) {
            QuuantumAssets.backgroundPlayMusic.play();
        } else {
            QuuantumAssets.backgroundPlayMusic.pause();
        }

        buttonExit.addListener(new ClickListener(){
            public void touchUp(InputEvent event, float x, float y, int pointer, int button){
                isExitClick = false;
                QuuantumCarStart.getManagerScreen().createScreen(ManagerScreen.SCREEN_MENU);
                super.touchUp(event, x, y, pointer, button);
            }
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                QuuantumAssets.playSound(QuuantumAssets.buttonClick);
                isExitClick = true;
                // Returning the parent's result, true for the handled press, makes the stage send
                // the matching touchUp to this listener.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }
}
