/*
 * Holds the single current screen and swaps it by id. Each switch disposes the old screen, builds
 * the new one and calls its show, so screens set themselves up there. getScreen starts on the menu
 * when nothing is current yet.
 */
package com.dorrino.carracing.View;

import com.badlogic.gdx.Screen;

public class ManagerScreen {
    private Screen nowScreen;
    /**
     * Ids accepted by createScreen; any other value reaches the default branch.
     */
    public static final int SCREEN_MENU = 0;
    public static final int SCREEN_PLAY = 1;
    public static final int SCREEN_SELECT_MOTOR = 2;
    public static final int SCREEN_HIGH_SCORE = 3;
    public static final int SCREEN_GUIDE = 4;
    public static final int SCREEN_LOSE = 5;
    public ManagerScreen() {
    }

    public Screen getScreen() {
        // The first call creates and shows the menu; later calls return whatever createScreen last
        // installed.
        if (nowScreen == null) {
            nowScreen = new MenuScreen();
            nowScreen.show();
        }
        return nowScreen;
    }
    public Screen createScreen(int select) {
        switch (select) {
            case SCREEN_MENU:
                clearNowScreen();
                nowScreen = new MenuScreen();
                nowScreen.show();
                break;
            case SCREEN_PLAY:
                clearNowScreen();
                nowScreen = new PlayScreen();
                nowScreen.show();
                break;
            case SCREEN_SELECT_MOTOR:
                clearNowScreen();
                nowScreen = new QuuantumSelectMotorScreen();
                nowScreen.show();
                break;
            case SCREEN_HIGH_SCORE:
                clearNowScreen();
                nowScreen = new HighScoreScreen();
                nowScreen.show();
                break;
            case SCREEN_GUIDE:
                clearNowScreen();
                nowScreen = new GuideScreen();
                nowScreen.show();
                break;
            case SCREEN_LOSE:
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
    private void clearNowScreen() {
        // There is nothing to dispose before the first screen exists.
        if (nowScreen != null) {
            nowScreen.dispose();
        }
    }
}
