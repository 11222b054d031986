/*
 * Shows the saved high-score table with an exit button that returns to the menu. Positions and
 * sizes are laid out for a 480x800 reference screen and multiplied by sizeX and sizeY, the ratios
 * of the actual screen to that reference. show builds the stage with a background and an invisible
 * hit area for the exit button, while render draws the panel, rows and button with the sprite
 * batch after the base render. The isExitClick flag, set by the touch listener, picks the pressed
 * or normal button image.
 */
package com.dorrino.carracing.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dorrino.carracing.Controller.QuuantumAssets;
import com.dorrino.carracing.Controller.Setting;
import com.dorrino.carracing.QuuantumCarStart;

public class HighScoreScreen extends BaseScreen {
    private Image imgBack;
    private Image buttonExit;
    private float sizeX, sizeY;
    private boolean isExitClick;
    public HighScoreScreen() {
        super();
        // The ratios are taken once at construction, so resize does not change them; on a 960x1600
        // screen both are 2.
        sizeX = Gdx.graphics.getWidth()/480f;
        sizeY = Gdx.graphics.getHeight()/800f;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        batch.begin();
        batch.draw(QuuantumAssets.highScore, 100*sizeX, 220*sizeY, QuuantumAssets.highScore.getRegionWidth() * sizeX, QuuantumAssets.highScore.getRegionHeight()*sizeY);
        QuuantumAssets.font_2.getData().setScale(sizeX, sizeY);
        // Rows run down from y 500 in steps of 38, so row 2 sits at (500 - 76)*sizeY = 424*sizeY;
        // the score array must have at least as many entries as the name array.
        for (int i = 0; i < Setting.savedata.getPlayerName().length; i++) {
            QuuantumAssets.font_2.draw(batch, Setting.savedata.getPlayerName()[i], 130*sizeX, (500 - i*38)*sizeY);
            QuuantumAssets.font_2.draw(batch, String.valueOf(Setting.savedata.getPlayerScore()[i]), 300*sizeX, (500 - i*38)*sizeY);
        }
        if (isExitClick) {
            // Same position and scaled size as the buttonExit actor from show, so the drawn image
            // lines up with the area that receives touches.
            batch.draw(QuuantumAssets.buttonExit_click, sizeX*165, sizeY*200, QuuantumAssets.buttonExit_click.getRegionWidth() * sizeX, QuuantumAssets.buttonExit_click.getRegionHeight()*sizeY);
        } else {
            batch.draw(QuuantumAssets.buttonExit, sizeX*165, sizeY*200, QuuantumAssets.buttonExit.getRegionWidth() * sizeX, QuuantumAssets.buttonExit.getRegionHeight()*sizeY);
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
        imgBack = new Image(QuuantumAssets.backgroundMenu);
        imgBack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(imgBack);

        // Built with no drawable, this Image draws nothing itself and serves only as the touch
        // target; the button picture is drawn in render.
        buttonExit = new Image();
        buttonExit.setSize(QuuantumAssets.buttonExit.getRegionWidth()*sizeX, QuuantumAssets.buttonExit.getRegionHeight() * sizeY);
        buttonExit.setPosition(165*sizeX, 200*sizeY);
        stage.addActor(buttonExit);

        if (Setting.soundEnabled) {
            QuuantumAssets.backgroundPlayMusic.play();
        } else {
            QuuantumAssets.backgroundPlayMusic.pause();
        }

        buttonExit.addListener(new ClickListener(){
            public void touchUp(InputEvent event, float x, float y, int pointer, int button){
                // The flag is cleared before switching so the normal image returns; createScreen
                // then disposes the current screen and shows the menu.
                isExitClick = false;
                QuuantumCarStart.getManagerScreen().createScreen(ManagerScreen.SCREEN_MENU);
                super.touchUp(event, x, y, pointer, button);
            }
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                // A press plays the click sound and shows the pressed image until release.
                QuuantumAssets.playSound(QuuantumAssets.buttonClick);
                isExitClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }
        });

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
}
