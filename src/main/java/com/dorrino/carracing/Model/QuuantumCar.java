package com.dorrino.carracing.Model;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.dorrino.carracing.Controller.QuuantumAssets;

/**
 * A traffic car: a car image chosen by type on a single box fixture.
 */
public class QuuantumCar extends Object {
    /**
     * 0 keeps its lane, 1 drifts left, 2 drifts right.
     */
    public int direction;

    public void init(World world, String name, Vector2 position, int type) {
        super.init(world, name, position);
        setImage(type == 1 ? QuuantumAssets.car1 : type == 2 ? QuuantumAssets.car2 : QuuantumAssets.car3);
        setSprite(new Sprite(getImage()));
        setBody(world.createBody(getBodyDef()));
        PolygonShape poly = new PolygonShape();
        poly.setAsBox((getWidth() - 10) / 20, (getHeight() - 10) / 20);
        getFixtureDef().shape = poly;
        getFixtureDef().density = 50f;
        getBody().createFixture(getFixtureDef());
        poly.dispose();
        getBody().setFixedRotation(true);
        loadSpriteToBody();
    }
}
