/*
 * Opens the game in a fixed 480x800 LWJGL3 window titled "Car Racing", capped at 60 frames per
 * second while focused, and hands every frame to QuuantumCarStart.
 */
package com.dorrino.carracing.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dorrino.carracing.QuuantumCarStart;

/**
 * Desktop start: a 480x800 window, the game's portrait design size.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Car Racing");
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new QuuantumCarStart(), config);
    }
}
