package com.dorrino.carracing;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.dorrino.carracing.Controller.QuuantumAssets;
import com.dorrino.carracing.Controller.Setting;
import com.dorrino.carracing.View.ManagerScreen;

/**
 * The application: loads assets and settings, then hands every call to whatever screen the one
 * ManagerScreen holds at that moment, since it swaps screens without telling anyone.
 */
public class QuuantumCarStart implements ApplicationListener {
    private static ManagerScreen managerScreen;

    public static ManagerScreen getManagerScreen() {
        return managerScreen;
    }

    @Override
    public void create() {
        QuuantumAssets.load();
        Setting.load();
        managerScreen = new ManagerScreen();
    }

    @Override
    public void render() {
        getManagerScreen().getScreen().render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height) {
        getManagerScreen().getScreen().resize(width, height);
    }

    @Override
    public void pause() {
        getManagerScreen().getScreen().pause();
    }

    @Override
    public void resume() {
        getManagerScreen().getScreen().resume();
    }

    @Override
    public void dispose() {
        getManagerScreen().getScreen().dispose();
    }
}
