package com.dorrino.carracing.Controller;

import com.badlogic.gdx.InputAdapter;

/**
 * Input adapter whose mouse wheel arrives as whole notches in scrolled(int).
 */
public class MyInputProcessor extends InputAdapter {
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return scrolled((int) amountY);
    }

    public boolean scrolled(int amount) {
        return false;
    }
}
