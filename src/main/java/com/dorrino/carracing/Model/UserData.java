package com.dorrino.carracing.Model;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * What a body carries for drawing: the sprite PlayScreen places on it every frame.
 */
public class UserData {
    private Sprite sprite;

    public UserData(Sprite sprite) {
        this.sprite = sprite;
    }

    public Sprite getSprite() {
        return sprite;
    }
}
