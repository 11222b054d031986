package com.dorrino.carracing.Model;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

/**
 * A thing on the road: an image, the sprite drawn from it and the Box2D body it rides on. Sizes in
 * the world are the image's pixels / 10.
 */
public class Object {
    public enum STATE {
        LIVE, DIE
    }

    private TextureRegion image;
    private Sprite sprite;
    private Body body;
    private BodyDef bodyDef;
    private FixtureDef fixtureDef;
    private STATE state;

    /**
     * Prepares a dynamic body at position; the subclass creates the body and its fixtures.
     */
    public void init(World world, String name, Vector2 position) {
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(position);
        fixtureDef = new FixtureDef();
        state = STATE.LIVE;
    }

    /**
     * Sizes the sprite to the body in world units, centred on it, and hangs it on the body for
     * drawing.
     */
    public void loadSpriteToBody() {
        sprite.setSize(getWidth() / 10, getHeight() / 10);
        sprite.setOriginCenter();
        body.setUserData(new UserData(sprite));
    }

    public float getWidth() {
        return image.getRegionWidth();
    }

    public float getHeight() {
        return image.getRegionHeight();
    }

    public TextureRegion getImage() {
        return image;
    }

    public void setImage(TextureRegion image) {
        this.image = image;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public BodyDef getBodyDef() {
        return bodyDef;
    }

    public FixtureDef getFixtureDef() {
        return fixtureDef;
    }

    public STATE getState() {
        return state;
    }

    public void setState(STATE state) {
        this.state = state;
    }
}
