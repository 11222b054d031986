package com.dorrino.carracing.View;

import com.badlogic.gdx.Screen;

/**
 * Owns the one current Screen; every switch disposes the old screen before building and showing
 * the new one.
 */
public class ManagerScreen {
    private Screen nowScreen;
    /**
     * createScreen matches the literals 0 to 5, not these fields, so changing a value here does
     * not change which screen is built.
     */
    public static int SCREEN_MENU = 0;
    public static int SCREEN_PLAY = 1;
    public static int SCREEN_SELECT_MOTOR = 2;
    public static int SCREEN_HIGH_SCORE = 3;
    public static int SCREEN_GUIDE = 4;
    public static int SCREEN_LOSE = 5;
    public ManagerScreen() {
    }

    public Screen getScreen() {
        // The menu is created lazily on first request.
        if (nowScreen == null) {
            nowScreen = new MenuScreen();
            nowScreen.show();
        }
        return nowScreen;
    }
    public Screen createScreen(int select) {
        switch (select) {
            case 0:
                clearNowScreen();
                nowScreen = new MenuScreen();
                nowScreen.show();
                break;
            case 1:
                clearNowScreen();
                nowScreen = new PlayScreen();
                nowScreen.show();
                break;
            case 2:
                clearNowScreen();
                nowScreen = new QuuantumSelectMotorScreen();
                nowScreen.show();
                break;
            case 3:
                clearNowScreen();
                nowScreen = new HighScoreScreen();
                nowScreen.show();
                break;
            case 4:
                clearNowScreen();
                nowScreen = new GuideScreen();
                nowScreen.show();
                break;
            case 5:
                clearNowScreen();
                nowScreen = new LoseScreen();
                nowScreen.show();
                break;
            default:
                // unknown selection: hand back a fresh menu without replacing the current screen
                return new MenuScreen();
        }
        return nowScreen;
    }
    /**
     * The outgoing screen gets dispose only, not hide.
     */
    private void clearNowScreen() {
        if (nowScreen != null) {
            nowScreen.dispose();
        }
    }
}
