package com.dorrino.carracing.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.dorrino.carracing.Model.SaveData;

/**
 * Game-wide settings: sound, the last run's score, the chosen car, the unlocked cars and the
 * high-score table. The table and the unlocked cars are kept in Preferences.
 */
public class Setting {
    private static final String PREFERENCES = "carracing";
    public static boolean soundEnabled = true;
    public static int score;
    /**
     * 1-based, as the car chooser's select.
     */
    public static int carType = 1;
    public static boolean[] cars = {true, false, false};
    public static SaveData savedata = new SaveData();

    /**
     * Records a score in the table; 20 or more unlocks car 2, 50 or more car 3.
     */
    public static void addValue(String name, int score) {
        savedata.add(name, score);
        if (score >= 20) cars[1] = true;
        if (score >= 50) cars[2] = true;
    }

    public static void save() {
        Preferences preferences = Gdx.app.getPreferences(PREFERENCES);
        preferences.clear();
        for (int i = 0; i < savedata.getPlayerName().length; i++) {
            preferences.putString("name" + i, savedata.getPlayerName()[i]);
            preferences.putInteger("score" + i, savedata.getPlayerScore()[i]);
        }
        for (int i = 1; i < cars.length; i++) {
            preferences.putBoolean("car" + i, cars[i]);
        }
        preferences.flush();
    }

    public static void load() {
        Preferences preferences = Gdx.app.getPreferences(PREFERENCES);
        savedata = new SaveData();
        for (int i = 0; preferences.contains("name" + i); i++) {
            savedata.add(preferences.getString("name" + i), preferences.getInteger("score" + i));
        }
        for (int i = 1; i < cars.length; i++) {
            cars[i] = preferences.getBoolean("car" + i);
        }
    }

    public static void restart() {
        score = 0;
    }
}
