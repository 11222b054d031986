/*
 * Lets the player browse three cars and pick an unlocked one, then starts the game with it. select
 * holds the current car as 1 to 3; the arrow listeners step it within that range, and render()
 * draws the matching preview, hides the arrow at either end and shows either a lock icon or the
 * select button depending on Setting.cars. As in the menu, stage actors without drawables take the
 * touches while render() draws textures at the same scaled spots, with pressed flags switching to
 * _click textures. Choosing an unlocked car stores it in Setting.carType and opens the play
 * screen.
 */
package com.dorrino.carracing.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dorrino.carracing.Controller.QuuantumAssets;
import com.dorrino.carracing.Controller.Setting;
import com.dorrino.carracing.QuuantumCarStart;

public class QuuantumSelectMotorScreen extends BaseScreen {


    private Image imgBack;
    private Image buttonLeft;
    private Image buttonRight;
    private Image buttonSelectMotor;

    private boolean isLeftClick;
    private boolean isRightClick;
    private boolean isSelectMotorClick;

    private float sizeX;
    private float sizeY;


    /**
     * 1-based number of the car on show, kept between 1 and 3 by the arrow listeners; each new
     * instance starts at the first car.
     */
    private int select = 1;

    /**
     * All positions are design values on a 480 by 800 layout scaled by sizeX and sizeY, matching
     * the actors placed in initActivity().
     */
    @Override
    public void render(float delta) {
        super.render(delta);
        batch.begin();
        // draw left button
        if (select > 1) {
            if (isLeftClick) {
                batch.draw(QuuantumAssets.left_click, sizeX * 30, sizeY * 305,
                        QuuantumAssets.left_click.getRegionWidth() * sizeX, QuuantumAssets.left_click.getRegionHeight() * sizeY);
            } else {
                batch.draw(QuuantumAssets.left, sizeX * 30, sizeY * 305,
                        QuuantumAssets.left.getRegionWidth() * sizeX, QuuantumAssets.left.getRegionHeight() * sizeY);
            }
        }
        // draw right button
        if (select < 3) {
            if (isRightClick) {
                batch.draw(QuuantumAssets.right_click, sizeX * 420, sizeY * 305,
                        QuuantumAssets.right_click.getRegionWidth() * sizeX, QuuantumAssets.right_click.getRegionHeight() * sizeY);
            } else {
                batch.draw(QuuantumAssets.right, sizeX * 420, sizeY * 305,
                        QuuantumAssets.right.getRegionWidth() * sizeX, QuuantumAssets.right.getRegionHeight() * sizeY);
            }
        }
        // draw image select_X
        if (select == 1) {
            batch.draw(QuuantumAssets.select_1, sizeX * 80, sizeY * 350,
                    QuuantumAssets.select_1.getRegionWidth() * sizeX, QuuantumAssets.select_1.getRegionHeight() * sizeY);
            } else if (select == 2) {
            batch.draw(QuuantumAssets.select_2, sizeX * 50, sizeY * 350,
                    QuuantumAssets.select_2.getRegionWidth() * sizeX, QuuantumAssets.select_2.getRegionHeight() * sizeY);
            } else {
            batch.draw(QuuantumAssets.select_3, sizeX * 50, sizeY * 350,
                    QuuantumAssets.select_3.getRegionWidth() * sizeX, QuuantumAssets.select_3.getRegionHeight() * sizeY);
        }
        //draw icon locked
            if(!Setting.cars[select-1]) {
                batch.draw(QuuantumAssets.locked, sizeX * 100, sizeY * 450,
                        QuuantumAssets.locked.getRegionWidth() * sizeX, QuuantumAssets.locked.getRegionHeight() * sizeY);
            }
        // draw button select motor
        else {
                if (isSelectMotorClick) {
                batch.draw(QuuantumAssets.buttonSelectMotor_click, sizeX * 80, sizeY * 300,
                        QuuantumAssets.buttonSelectMotor_click.getRegionWidth() * sizeX, QuuantumAssets.buttonSelectMotor_click.getRegionHeight() * sizeY);
            } else {
                batch.draw(QuuantumAssets.buttonSelectMotor, sizeX * 80, sizeY * 300,
                        QuuantumAssets.buttonSelectMotor.getRegionWidth() * sizeX, QuuantumAssets.buttonSelectMotor.getRegionHeight() * sizeY);
            }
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
        // Same 480 by 800 design scale as the menu, computed before initActivity() because the
        // actor sizes and positions use it.
        sizeX = Gdx.graphics.getWidth() / 480.0F;
        sizeY = Gdx.graphics.getHeight() / 800.0F;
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
        imgBack = new Image(QuuantumAssets.selectBackground);
        imgBack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(imgBack);


        buttonLeft = new Image();
        // Width and height are both doubled, so the hit area is twice the drawn arrow in each
        // direction: a region w pixels wide gets a 2w wide touch area, starting at the same
        // corner.
        buttonLeft.setSize(QuuantumAssets.left.getRegionWidth() * 2* sizeX, QuuantumAssets.left.getRegionHeight() * 2* sizeY);
        buttonLeft.setPosition(sizeX * 30, sizeY * 305);
        stage.addActor(buttonLeft);

        buttonRight = new Image();
        buttonRight.setSize(QuuantumAssets.right.getRegionWidth() * 2* sizeX, QuuantumAssets.right.getRegionHeight() * 2* sizeY);
        buttonRight.setPosition(sizeX * 420, sizeY * 305);
        stage.addActor(buttonRight);

        //create select motor button
        buttonSelectMotor = new Image();
        buttonSelectMotor.setSize(QuuantumAssets.buttonSelectMotor.getRegionWidth() * sizeX, QuuantumAssets.buttonSelectMotor.getRegionHeight() * sizeY);
        buttonSelectMotor.setPosition(sizeX * 80, sizeY * 300);
        stage.addActor(buttonSelectMotor);

        // Music is started or paused from the sound setting each time this screen is shown.
        if(Setting.soundEnabled) QuuantumAssets.backgroundPlayMusic.play();
        else QuuantumAssets.backgroundPlayMusic.pause();

        // Unlike the menu, the arrows play the click only on release and only when select actually
        // changes, so pressing left on car 1 is silent and changes nothing.
        buttonLeft.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isLeftClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isLeftClick = false;
                if(select>1){
                    select--;
                    QuuantumAssets.playSound(QuuantumAssets.buttonClick);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });

        buttonRight.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isRightClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isRightClick = false;
                if(select<3){
                    select++;
                    QuuantumAssets.playSound(QuuantumAssets.buttonClick);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });

        buttonSelectMotor.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isSelectMotorClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isSelectMotorClick = false;
                // The button's actor stays on the stage even while the lock icon is drawn, so a
                // press on a locked car still sets the flag, but this check leaves the choice and
                // the screen unchanged.
                if(Setting.cars[select - 1]) {
                    QuuantumAssets.playSound(QuuantumAssets.buttonClick);
                    // carType receives the 1-based value, not the array index used for
                    // Setting.cars.
                    Setting.carType = select;
                    QuuantumCarStart.getManagerScreen().createScreen(ManagerScreen.SCREEN_PLAY);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

}
