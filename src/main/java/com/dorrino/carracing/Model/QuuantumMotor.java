/*
 * Models a player car as a fixed-rotation Box2D body paired with a sprite, picking its image from
 * a type number. init must run before update or scaleBody, since both read the body and sprite it
 * creates. Each update turns moveState and the device's X-axis tilt into a new velocity, then
 * rebuilds the collision box from the sprite's current scale through scaleBody.
 */
package com.dorrino.carracing.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.dorrino.carracing.Controller.QuuantumAssets;
import com.dorrino.carracing.Controller.WorldGame;

public class QuuantumMotor extends Object {
    private int             type;
    public long             startTime, endTime;
    private float           speed;
    private float sizeX, sizeY;
    public MoveState moveState;
    public enum MoveState {
        MOVE_LEFT, MOVE_RIGHT, IDLE
    }
    public QuuantumMotor() {
        super();
    }

    public void init(World world, String name, Vector2 position, int type) {
        super.init(world, name, position);
        this.type = type;
        // Only types 1 to 3 set an image here; any other value sets none, so the Sprite below is
        // built from whatever getImage() already returns.
        switch (type) {
            case 1:

                setImage(QuuantumAssets.car1);
                break;
            case 2:
                setImage(QuuantumAssets.car2);
                break;
            case 3:
                setImage(QuuantumAssets.car3);
                break;
            default:
                break;
        }
        setSprite(new Sprite(getImage()));
        // The body must exist before scaleBody, which attaches its fixture to it.
        setBody(world.createBody(getBodyDef()));
        getSprite().setScale(1,1);
        scaleBody();
        getBody().setFixedRotation(true);
        loadSpriteToBody();
        moveState = MoveState.IDLE;
    }

    public void update(WorldGame world) {
        Vector2 vel = getBody().getLinearVelocity();
        switch (moveState) {
            case MOVE_LEFT:
                vel.x = -25 * world.sizeX;
                break;
            case MOVE_RIGHT:
                vel.x = 25 * world.sizeX;
                break;
            case IDLE:
                vel.x = 0;
                break;
        }
        if (vel.y < 0) vel.y = 0;
        // Tilt also spins the body: angular velocity is -vel.x/3 times accelerometer X, converted
        // from degrees to radians.
        getBody().setAngularVelocity(-vel.x/3 * Gdx.input.getAccelerometerX()*MathUtils.degreesToRadians);
        // Tilt adds 20 per unit of accelerometer X on top of the steering speed, and vertical
        // speed is set to 0; e.g. MOVE_LEFT with world.sizeX 1 and accelerometer X 1 gives x = -25
        // + 20 = -5.
        getBody().setLinearVelocity(vel.x + 20*Gdx.input.getAccelerometerX(), 0);
        for (int i = 0; i < getBody().getFixtureList().size; i++) {
            getBody().destroyFixture(getBody().getFixtureList().get(i));
        }
        scaleBody();
    }



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void restartTime() {
        endTime = 0;
        startTime = 0;
    }

    /**
     * With equal inputs, both min and max return b.
     */
    public float min(float a, float b) {
        return a<b?a:b;
    }

    public float max(float a, float b) {
        return a>b?a:b;
    }
    public void scaleBody() {

        // Half-extents scale with the sprite, so a 70-pixel-wide sprite at scale 1 gives a
        // half-width of (70-10)/20 = 3 m, which is a box 6 m wide.
        sizeX = getSprite().getScaleX();
        sizeY = getSprite().getScaleY();
        PolygonShape poly = new PolygonShape();
        //Value 20, 20 mean number of pixel in 1 meter
        poly.setAsBox((getWidth()-10)/20 * sizeX, (getHeight()-10)/20 * sizeY);
        getFixtureDef().shape = poly;
        getFixtureDef().restitution = 0.1f;
        // createFixture copies the shape, which is why poly can be disposed below.
        getBody().createFixture(getFixtureDef());
        // Density is set after the fixture is created, so resetMassData is needed for the body's
        // mass to reflect it.
        getBody().getFixtureList().get(0).setDensity(50f);
        getBody().resetMassData();

        //release memory
        poly.dispose();
    }

}
