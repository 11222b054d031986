package com.dorrino.carracing.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.dorrino.carracing.Model.QuuantumCar;
import com.dorrino.carracing.Model.QuuantumMotor;

/**
 * One run's world: the player's car near the bottom, traffic coming down the road and the scenery
 * beside it. World units are screen pixels / 10 with the origin at the screen's centre.
 */
public class WorldGame {
    public enum STATE {
        WORLD_RUNNING, WORLD_NEXT_LEVEL, WORLD_GAME_OVER
    }

    /**
     * Lane centres as parts of the screen's width, left to right.
     */
    private static final float[] LANES = {-0.25f, 0f, 0.25f};
    /**
     * Sideways speed of a traffic car by direction: keeps its lane, drifts left, drifts right.
     */
    private static final float[] DRIFT = {0f, -2f, 2f};
    private static final float CAR_SPEED = 15f;
    private static final float CAR_INTERVAL = 1.2f;
    private static final float SCENERY_SPEED = 200f;

    public float sizeX, sizeY;
    public float WIDTH, HEIGHT;
    public World worldBox2D;
    public Box2DDebugRenderer debugRenderer;
    public Array<Body> bodies = new Array<Body>();
    public Array<QuuantumCar> activeCars = new Array<QuuantumCar>();
    private final Array<QuuantumCar> freeCars = new Array<QuuantumCar>();
    public QuuantumMotor motorbike;
    public int map;
    public int score;
    public float speed = 1, timePlay, timeSpeed, timeOver;
    public STATE state = STATE.WORLD_RUNNING;
    public float x_tree, y_tree, x_den_ham, y_den_ham, x_den_duong, y_den_duong;
    private float timeCar = CAR_INTERVAL;

    public WorldGame() {
        sizeX = Gdx.graphics.getWidth() / 480f;
        sizeY = Gdx.graphics.getHeight() / 800f;
        WIDTH = Gdx.graphics.getWidth() / 10f;
        HEIGHT = Gdx.graphics.getHeight() / 10f;
        worldBox2D = new World(new Vector2(0, 0), true);
        debugRenderer = new Box2DDebugRenderer();
        map = MathUtils.random(1, 3);
        motorbike = new QuuantumMotor();
        motorbike.init(worldBox2D, "motorbike", new Vector2(0, -HEIGHT / 4), Setting.carType);
    }

    public void update(float delta) {
        // Checked before the bike's update, which rebuilds its fixture and so drops its contacts.
        for (Contact contact : worldBox2D.getContactList()) {
            if (contact.isTouching() && (contact.getFixtureA().getBody() == motorbike.getBody() || contact.getFixtureB().getBody() == motorbike.getBody())) {
                motorbike.setState(com.dorrino.carracing.Model.Object.STATE.DIE);
                state = STATE.WORLD_GAME_OVER;
            }
        }
        motorbike.update(this);
        Body bike = motorbike.getBody();
        float edge = WIDTH / 2 - motorbike.getWidth() / 20;
        // At the screen's side the bike stops there rather than go on out.
        if (Math.abs(bike.getPosition().x) >= edge && bike.getPosition().x * bike.getLinearVelocity().x > 0) {
            bike.setTransform(Math.signum(bike.getPosition().x) * edge, bike.getPosition().y, bike.getAngle());
            bike.setLinearVelocity(0, 0);
        }
        updateCars(delta);
        updateScenery(delta);
    }

    private void updateCars(float delta) {
        timeCar += delta * speed;
        if (timeCar >= CAR_INTERVAL) {
            timeCar = 0;
            addCar();
        }
        for (int i = activeCars.size - 1; i >= 0; i--) {
            QuuantumCar car = activeCars.get(i);
            if (car.getBody().getPosition().y < -HEIGHT / 2 - car.getHeight() / 10) {
                car.getBody().setActive(false);
                activeCars.removeIndex(i);
                freeCars.add(car);
                score++;
            } else {
                car.getBody().setLinearVelocity(DRIFT[car.direction] * sizeX * speed, -CAR_SPEED * sizeY * speed);
            }
        }
    }

    /**
     * Brings a car, a parked one where there is one, in at the top of a random lane, drifting
     * only towards a lane that exists.
     */
    private void addCar() {
        QuuantumCar car;
        if (freeCars.size > 0) {
            car = freeCars.pop();
            car.getBody().setActive(true);
        } else {
            car = new QuuantumCar();
            car.init(worldBox2D, "car", new Vector2(), MathUtils.random(1, 3));
        }
        int lane = MathUtils.random(LANES.length - 1);
        do {
            car.direction = MathUtils.random(DRIFT.length - 1);
        } while (car.direction == 1 && lane == 0 || car.direction == 2 && lane == LANES.length - 1);
        car.getBody().setTransform(LANES[lane] * WIDTH, HEIGHT / 2 + car.getHeight() / 20, 0);
        activeCars.add(car);
    }

    /**
     * PlayScreen draws each kind of scenery in rows: trees half a screen apart, lamps a quarter,
     * each row further out by 80 or 60 design units. The offsets run down and out along those
     * lines and wrap at one row's gap, where the next row takes over.
     */
    private void updateScenery(float delta) {
        float height = Gdx.graphics.getHeight();
        float step = SCENERY_SPEED * sizeY * speed * delta;
        y_tree = (y_tree + step) % (height / 2);
        x_tree = y_tree / (height / 2) * 80 * sizeX;
        y_den_ham = (y_den_ham + step) % (height / 4);
        x_den_ham = y_den_ham / (height / 4) * 60 * sizeX;
        y_den_duong = y_den_ham;
        x_den_duong = x_den_ham;
    }

    public void dispose() {
        worldBox2D.dispose();
        debugRenderer.dispose();
    }
}
