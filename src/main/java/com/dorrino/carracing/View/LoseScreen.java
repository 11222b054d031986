/*
 * Ends a run: draws "GAME OVER" and opens a dialog showing Setting.score with a name field and two
 * buttons. Rating stores the typed name with the score, saves, restarts and moves to the
 * high-score screen. Main Menu restarts without saving and moves to the menu. The skin loaded in
 * the constructor backs the dialog, field and buttons and is released in dispose.
 */
package com.dorrino.carracing.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dorrino.carracing.Controller.QuuantumAssets;
import com.dorrino.carracing.Controller.Setting;
import com.dorrino.carracing.QuuantumCarStart;

public class LoseScreen extends BaseScreen {
    private Skin skin;
    private Dialog dialog;
    private String  label;
    private TextField strName;
    private TextButton btnYes, btnCancel;
    private Image imgBack;
    private float sizeX, sizeY;
    public LoseScreen() {
        super();
        sizeX = Gdx.graphics.getWidth()/480f;
        sizeY = Gdx.graphics.getHeight()/800f;
        // The skin file is read at construction, so it must be present under data/uiskin for this
        // screen to be created.
        skin = new Skin(Gdx.files.internal("data/uiskin/uiskin.json"));
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        batch.begin();
        QuuantumAssets.font_1.getData().setScale(sizeX, sizeY);
        QuuantumAssets.font_1.draw(batch, "GAME OVER", 165*sizeX, 700*sizeY);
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

        if (Setting.soundEnabled) {
            QuuantumAssets.backgroundPlayMusic.play();
        } else {
            QuuantumAssets.backgroundPlayMusic.pause();
        }
        // The dialog is built on each show, after the background actor was added, so it draws
        // above it.
        inputName("Select Please ");
    }
    private void inputName(String title) {
        // The trailing blank lines make the dialog's text area taller, leaving room for the name
        // field and buttons, which are placed at fixed pixel positions inside the dialog rather
        // than scaled by sizeX and sizeY.
        label = " Your Score: " + Setting.score + "\n  Do you want to continue ?  \n\n\n\n\n\n";
        dialog = new Dialog(title, skin);
        strName = new TextField("", skin);
        strName.setColor(Color.LIGHT_GRAY);
        strName.setWidth(245);
        strName.addListener(new EventListener() {

            @Override
            public boolean handle(Event event) {
                return false;
            }
        });
        strName.setPosition(15, 85);
        strName.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c){
                // Pressing Enter in the field only closes the on-screen keyboard; it does not
                // submit the score.
                if (c == '\n') textField.getOnscreenKeyboard().show(false);
            }});
        dialog.addActor(strName);
        dialog.text(label).show(stage);

        btnYes = new TextButton("Rating", skin);
        btnYes.setPosition(55, 20);
        btnYes.setSize(75, 45);
        dialog.addActor(btnYes);

        btnCancel = new TextButton("Main Menu", skin);
        btnCancel.setPosition(145, 20);
        btnCancel.setSize(75, 45);
        dialog.addActor(btnCancel);

        btnYes.addListener(new ClickListener(){
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                QuuantumAssets.playSound(QuuantumAssets.buttonClick);
                // The name is read before the keyboard and dialog close; an empty field is passed
                // on as an empty name.
                String name = strName.getText();
                strName.getOnscreenKeyboard().show(false);
                dialog.hide();
                // The score is stored and saved before Setting.restart runs, and the high-score
                // screen is created only after the save.
                Setting.addValue(name, Setting.score);
                Setting.save();
                Setting.restart();
                QuuantumCarStart.getManagerScreen().createScreen(ManagerScreen.SCREEN_HIGH_SCORE);
            }
        });

        btnCancel.addListener(new ClickListener(){
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                QuuantumAssets.playSound(QuuantumAssets.buttonClick);
                dialog.hide();
                // This path records nothing, so the score is dropped.
                Setting.restart();
                QuuantumCarStart.getManagerScreen().createScreen(ManagerScreen.SCREEN_MENU);
            }
        });

        dialog.show(stage);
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
        // Releases the skin loaded in the constructor after the base cleanup.
        skin.dispose();
    }
}
