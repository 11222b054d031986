/*
 * Runs one race session: it builds a WorldGame on show, turns keys and touches into a private
 * screen state (ready, running, paused, level end, game over), and on each frame updates, draws
 * the background and HUD in pixels, steps Box2D and draws body sprites in world units. Touch
 * handlers only set flags and state, and render acts on them through update and draw, so a press
 * shows a highlighted button and the release performs the action. Two cameras share one batch:
 * camera works in pixels and camera2 in physics units at a tenth of the screen size, and the batch
 * is left on camera between frames. Boost time, from touch press to release, becomes
 * worldGame.speed, which drives the speedometer, the HUD number and the lights.
 */
package com.dorrino.carracing.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.dorrino.carracing.Controller.MyInputProcessor;
import com.dorrino.carracing.Controller.QuuantumAssets;
import com.dorrino.carracing.Controller.Setting;
import com.dorrino.carracing.Controller.WorldGame;
import com.dorrino.carracing.Model.QuuantumCar;
import com.dorrino.carracing.Model.QuuantumMotor;
import com.dorrino.carracing.Model.UserData;
import com.dorrino.carracing.QuuantumCarStart;

/**
 * Screen-level state lives here, while scoring and the next-level and game-over signals are read
 * from WorldGame, which this class polls on each running frame.
 */
public class PlayScreen extends BaseScreen {

    /**
     * Screen phases, kept apart from WorldGame.STATE. updateRunning copies the world's next-level
     * and game-over states into GAME_LEVEL_END and GAME_OVER, and update, draw and the touch
     * handlers all branch on this value.
     */
    public enum STATE {
        GAME_READY,
        GAME_RUNNING,
        GAME_PAUSE,
        GAME_LEVEL_END,
        GAME_OVER,
    }

    public WorldGame worldGame;
    /**
     * Changed both by the input callbacks and by update, and read by draw, drawSpriteToBody and
     * the touch handlers.
     */
    private STATE state;
    /**
     * Score shown on the HUD and written to Setting.score on game over or quit. It follows
     * worldGame.score on every running frame.
     */
    private int lastScore;
    /**
     * True while a boost touch is held, from touchDown to touchUp in the running state.
     * updateRunning derives speed from it.
     */
    private boolean isSpeed;
    /**
     * Physics-space camera at one tenth of the screen size and centred on the world origin, so at
     * zoom 1 one world unit is ten pixels. The same factor of 10 converts body positions to pixels
     * in drawSpriteToBody.
     */
    public OrthographicCamera camera2;
    /**
     * Pressed-look flags are set in touchDown and read only by drawSpriteToBody, which uses them
     * to choose the _click button image.
     */
    private boolean isPauseClick;
    private boolean isResumeClick;
    boolean available;
    Input.Orientation orientation;
    /**
     * True while the quit confirmation (checkQuit with yes and no) is shown. While it is set, the
     * corner pause and quit buttons ignore touches and only the yes and no areas act.
     */
    private boolean isQuit;
    private boolean isQuitClick;


    @Override
    public void show() {
        super.show();

        // Both branches pause the background music. Only the sound setting decides whether
        // dichuyen starts.
        if (Setting.soundEnabled) {
            QuuantumAssets.backgroundPlayMusic.pause();
            QuuantumAssets.dichuyen.play();
        } else {
            QuuantumAssets.backgroundPlayMusic.pause();
            QuuantumAssets.dichuyen.pause();
        }

        state = STATE.GAME_READY;
        // A new WorldGame is made each time the screen is shown, so score, timers and bodies start
        // over. dispose releases it.
        worldGame = new WorldGame();
        // getWidth and getHeight return ints, so the division truncates: a 1085x1920 screen gives
        // a 108x192 viewport.
        camera2 = new OrthographicCamera(Gdx.graphics.getWidth() / 10, Gdx.graphics.getHeight() / 10);

        // Synced before the first frame so the HUD starts from the world's initial score.
        lastScore = worldGame.score;

        available = Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer);

        orientation = Gdx.input.getNativeOrientation();

        // The callbacks only change state and flags. update and draw act on them during the next
        // render.
        Gdx.input.setInputProcessor(new MyInputProcessor() {

            // A, D and S only set worldGame.motorbike.moveState. Nothing here moves the body
            // itself.
            public boolean keyDown(int keycode) {
                switch (keycode) {
                    case Input.Keys.A:
                        worldGame.motorbike.moveState = QuuantumMotor.MoveState.MOVE_LEFT;
                        break;
                    case Input.Keys.D:
                        worldGame.motorbike.moveState = QuuantumMotor.MoveState.MOVE_RIGHT;
                        break;
                    case Input.Keys.P:
                        // P toggles the pause. GAME_RUNNING becomes GAME_PAUSE, and every other
                        // state, including GAME_READY, GAME_LEVEL_END and GAME_OVER, becomes
                        // GAME_RUNNING.
                        if (state == STATE.GAME_RUNNING) {
                            state = STATE.GAME_PAUSE;
                        } else {
                            state = STATE.GAME_RUNNING;
                        }
                        break;
                    case Input.Keys.S:
                        worldGame.motorbike.moveState = QuuantumMotor.MoveState.IDLE;
                        break;
                    default:
                        break;
                }
                // Returning true marks every key as handled, including keys that fall to default.
                return true;
            }

            public boolean touchDown(int x, int y, int pointer, int button) {
                // Touch coordinates have y growing downward, so this box is the bottom-left
                // corner: x from 0 to 200*sizeX and y within 100*sizeY of the bottom edge. With
                // sizeX = sizeY = 1 on an 800-pixel-high screen, a touch at (50, 750) falls inside
                // it.
                if (x >= 0 && x <= worldGame.sizeX * 200 && y >= Gdx.graphics.getHeight() - worldGame.sizeY * 100 && y <= Gdx.graphics.getHeight()) {
                    // A press here only sets a highlight flag. The pause or resume itself happens
                    // in touchUp.
                    if (!isQuit) {
                        if (state == STATE.GAME_RUNNING || state == STATE.GAME_PAUSE) {
                            if (state == STATE.GAME_RUNNING) {
                                isPauseClick = true;
                            } else {
                                isResumeClick = true;
                            }
                        }
                    }
                } else if (x >= Gdx.graphics.getWidth() - worldGame.sizeX * 200 && x <= Gdx.graphics.getWidth() && y >= Gdx.graphics.getHeight() - worldGame.sizeY * 100 && y <= Gdx.graphics.getHeight()) {
                    // This bottom-right box mirrors the left one from the right edge. A press here
                    // highlights the quit button only in GAME_PAUSE.
                    if (!isQuit) {
                        if (state == STATE.GAME_PAUSE) {
                            isQuitClick = true;
                        }
                    }
                } else if (state == STATE.GAME_PAUSE) {
                    // The dialog areas are in touch coordinates: y from 400*sizeY to 500*sizeY
                    // measured from the top, the left area at x 50–220*sizeX and the right area at
                    // 280–440*sizeX. These match the x positions where drawSpriteToBody draws yes
                    // and no.
                    if (x >= 50f * worldGame.sizeX && x <= 220f * worldGame.sizeX && y >= worldGame.sizeY * 400 && y <= worldGame.sizeY * 500) {
                        isResumeClick = true;
                    }else if (x >= 280f * worldGame.sizeX && x <= 440f * worldGame.sizeX && y >= worldGame.sizeY * 400 && y <= worldGame.sizeY * 500) {
                        isQuitClick = true;
                    }
                }else if (state == STATE.GAME_RUNNING) {
                    // The start time is stamped only while it is zero, so an extra press does not
                    // move a start time that is already set.
                    if (worldGame.motorbike.startTime == 0) {
                        worldGame.motorbike.startTime = System.nanoTime();
                    }
                    // Swaps sounds for the boost: dichuyen stops, and tangtoc plays only if sound
                    // is enabled.
                    QuuantumAssets.dichuyen.pause();
                    if (Setting.soundEnabled) QuuantumAssets.tangtoc.play();
                    isSpeed = true;
                }
                // Passes the event on to MyInputProcessor after this screen's own handling.
                return super.touchDown(x, y, pointer, button);
            }

            public boolean touchUp(int x, int y, int pointer, int button) {
                // This is the same bottom-left box as in touchDown. A release here performs the
                // toggle and clears the matching highlight, whether or not the press began inside
                // the box.
                if (x >= 0 && x <= worldGame.sizeX * 200 && y >= Gdx.graphics.getHeight() - 100 * worldGame.sizeY && y <= Gdx.graphics.getHeight()) {
                    if (!isQuit) {
                        if (state == STATE.GAME_RUNNING || state == STATE.GAME_PAUSE) {
                            if (state == STATE.GAME_RUNNING) {
                                state = STATE.GAME_PAUSE;
                                isPauseClick = false;
                            } else {
                                state = STATE.GAME_RUNNING;
                                isResumeClick = false;
                            }
                        }
                    }
                } else if (x >= Gdx.graphics.getWidth() - worldGame.sizeX * 200 && x <= Gdx.graphics.getWidth() && y >= Gdx.graphics.getHeight() - 100 * worldGame.sizeY && y <= Gdx.graphics.getHeight()) {
                    if (!isQuit) {
                        if (state == STATE.GAME_PAUSE) {
                            // Releasing quit does not leave the pause. It opens the confirmation,
                            // whose yes and no areas are handled below.
                            isQuit = true;
                            isQuitClick = false;
                        }
                    }
                }else if (state == STATE.GAME_PAUSE) {
                    if (x >= 50f * worldGame.sizeX && x <= 220f * worldGame.sizeX && y >= worldGame.sizeY * 400 && y <= worldGame.sizeY * 500) {
                        // The left area is the yes choice drawn at 50*sizeX: it ends the game and
                        // publishes the score. It is ignored unless the confirmation is open.
                        if (isQuit){
                            state = STATE.GAME_OVER;
                            Setting.score = lastScore;
                            isQuit = false;
                            isQuitClick = false;
                        }
                    }else if (x >= 280f * worldGame.sizeX && x <= 440f * worldGame.sizeX && y >= worldGame.sizeY * 400 && y <= worldGame.sizeY * 500) {
                        // The right area is the no choice drawn at 280*sizeX: it closes the
                        // confirmation and returns straight to running.
                        if (isQuit){
                            state = STATE.GAME_RUNNING;
                            isQuit = false;
                            isQuitClick = false;
                        }
                    }
                } else if (state == STATE.GAME_RUNNING) {
                    // A release anywhere outside the buttons ends the boost. With isSpeed false,
                    // updateRunning drops speed back to 1 on the next frame.
                    if (Setting.soundEnabled) QuuantumAssets.dichuyen.play();
                    QuuantumAssets.tangtoc.pause();
                    worldGame.motorbike.restartTime();
                    isSpeed = false;
                }
                return super.touchUp(x, y, pointer, button);
            }

            // Both cameras zoom together so pixel-space drawing stays aligned with body sprites.
            // Each step adds amount/25, so an amount of 1 raises zoom from 1.0 to 1.04.
            public boolean scrolled(int amount) {
                camera.zoom += amount / 25f;
                camera.update();
                camera2.zoom += amount / 25f;
                camera2.update();
                return true;
            }
        });
    }

    public void render(float delta) {
        // Each frame runs in this order: logic, background and HUD, debug overlay, one physics
        // step, body sprites and overlays, then rescaling for the next frame.
        super.render(delta);
        update(delta);
        // A touch after the crash switches screens inside update, which disposes this one.
        if (QuuantumCarStart.getManagerScreen().getScreen() != this) return;
        draw(delta);
        // Draws the Box2D debug view in world units. The two setters below only affect later
        // calls.
        worldGame.debugRenderer.render(worldGame.worldBox2D, camera2.combined);
        worldGame.debugRenderer.setDrawInactiveBodies(false);
        worldGame.debugRenderer.setDrawBodies(false);
        // A fixed step of 1/60 s with 8 velocity and 3 position iterations, independent of delta.
        // Physics speed therefore follows the frame rate, while the timers use the clamped delta.
        worldGame.worldBox2D.step(1/60f, 8, 3);
        // Runs after draw has ended its batch, because it switches the batch to camera2 and then
        // back.
        drawSpriteToBody();

        // Scales set here take effect when drawSpriteToBody draws the sprites on the next frame.
        scaleObject();

    }

    private void scaleObject() {
        for (QuuantumCar quuantumCar:worldGame.activeCars){
            // The scale is the distance between the car's y and HEIGHT/2, divided by HEIGHT, plus
            // 0.5. A car at HEIGHT/2 gets 0.5 and one at 0 gets 1.0, and anything lower is capped
            // at 1. With HEIGHT 100, y = 25 gives 25/100 + 0.5 = 0.75.
            float scale = Math.abs(worldGame.HEIGHT / 2 - quuantumCar.getBody().getPosition().y) / worldGame.HEIGHT + 0.5f;
            if (scale >= 1f){
                scale = 1f;
            }
            quuantumCar.getSprite().setScale(scale, scale);
        }

        // Compares the sprite's lower-left y, in world units, with half the screen height in world
        // units (height/20). On an 800-pixel-high screen that half height is 40, so y = -40 gives
        // (40 + 40) * 10 / 800 = 1.0 and y = 0 gives 0.5.
        float scale = (-worldGame.motorbike.getSprite().getY() + Gdx.graphics.getHeight() / 2f / 10f) * 10 / Gdx.graphics.getHeight();
        if (scale >= 1f){
            scale = 1f;
        }
        worldGame.motorbike.getSprite().setScale(scale, scale);
    }


    private void update(float deltaTime) {

        // A long frame, such as a 0.4 s stall, is capped at 0.1 s so that timePlay and timeOver do
        // not jump.
        if (deltaTime > 0.1f)
            deltaTime = 0.1f;

        switch (state) {
            case GAME_READY:
                updateReady(deltaTime);
                break;
            case GAME_RUNNING:
                updateRunning(deltaTime);
                break;
            case GAME_PAUSE:
                updatePause(deltaTime);
                break;
            case GAME_LEVEL_END:
                updateLevelEnd(deltaTime);
                break;
            case GAME_OVER:
                updateGameOver(deltaTime);
                break;
        }
    }

    private void updateReady(float deltaTime) {
        // Any touch starts the race. The starting touch reached touchDown while still in
        // GAME_READY, so it does not begin a boost.
        if (Gdx.input.justTouched()) {
            state = STATE.GAME_RUNNING;
        }
    }

    private void updateRunning(float deltaTime) {
        System.gc();
        Application.ApplicationType apptype = Gdx.app.getType();
        // WorldGame.update is called only on Android and desktop. On other application types the
        // world is not advanced here, though timePlay and speed still change.
        if (apptype == Application.ApplicationType.Android || apptype == Application.ApplicationType.Desktop){
            worldGame.update(deltaTime);
        }

        worldGame.timePlay += deltaTime;

        // Speed is one plus the seconds held, capped at 5: holding for 2.5 s gives 3.5, and from 4
        // s on it stays at 5. startTime is the value stamped in touchDown.
        if (isSpeed) {
            worldGame.motorbike.endTime = System.nanoTime();
            worldGame.timeSpeed = (float) ((worldGame.motorbike.endTime - worldGame.motorbike.startTime) / 1e9);
            worldGame.speed = worldGame.timeSpeed + 1;
            if (worldGame.speed > 5){
                worldGame.speed = 5;
            }
        } else {
            worldGame.timeSpeed = 0;
            worldGame.speed = 1;
        }

        if (worldGame.score != lastScore) {
            lastScore = worldGame.score;
        }
        // Level end and game over are taken from WorldGame's own state on each running frame.
        if (worldGame.state == WorldGame.STATE.WORLD_NEXT_LEVEL) {
            state = STATE.GAME_LEVEL_END;
            System.gc();
        }
        if (worldGame.state == WorldGame.STATE.WORLD_GAME_OVER) {
            state = STATE.GAME_OVER;
            // The score is handed to Setting on game over and on quit, not on level end.
            Setting.score = lastScore;
            System.gc();
        }
    }

    private void updatePause(float deltaTime) {
        // worldGame.bodies is the array that drawSpriteToBody refilled on the previous frame.
        // Physics still steps in render, so linear velocity is zeroed on every paused frame while
        // angular velocity is left as it is.
        for (Body body:worldGame.bodies){
            body.setLinearVelocity(0,0);
        }
    }

    /**
     * Nothing advances in this state. Only the P key, which sets GAME_RUNNING, leaves it.
     */
    private void updateLevelEnd(float deltaTime) {

    }

    private void updateGameOver(float deltaTime) {
        // Both sounds are paused on every game-over frame, so a boost held through the crash goes
        // silent.
        QuuantumAssets.dichuyen.pause();
        QuuantumAssets.tangtoc.pause();

        worldGame.speed = 1;
        worldGame.timeOver += deltaTime;
        // For the first 2.5 s the bike spins at a quarter turn per second, in a direction set by
        // which side of x = 0 it is on. Its vertical motion is removed and its sideways drift
        // kept. At 60 frames per second that is about 2.5 * π/2 ≈ 3.9 rad, roughly 225 degrees,
        // after which the bike is stopped.
        if (worldGame.timeOver < 2.5f) {
            if (worldGame.motorbike.getBody().getPosition().x > 0) {
                worldGame.motorbike.getBody().setAngularVelocity(MathUtils.HALF_PI);
            } else {
                worldGame.motorbike.getBody().setAngularVelocity(-MathUtils.HALF_PI);
            }
            Vector2 vel = worldGame.motorbike.getBody().getLinearVelocity();
            vel.y = 0;
            worldGame.motorbike.getBody().setLinearVelocity(vel);
        } else {
            worldGame.motorbike.getBody().setAngularVelocity(0);
            worldGame.motorbike.getBody().setLinearVelocity(0, 0);
        }
        System.gc();
        // Any touch, even during the spin, switches to SCREEN_LOSE.
        if (Gdx.input.justTouched()) {
            QuuantumCarStart.getManagerScreen().createScreen(ManagerScreen.SCREEN_LOSE);
        }
    }

    /**
     * draw does not set the projection itself. It relies on the batch already holding
     * camera.combined, which drawSpriteToBody and resize leave in place.
     */
    private void draw(float deltaTime) {
        batch.begin();
        float width = camera.viewportWidth;
        float height = camera.viewportHeight;

        // Map 1 and map 2 pick their own backgrounds, and any other value falls through to map_3.
        if (worldGame.map == 1){
            batch.draw(QuuantumAssets.map_1, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

            float tree_width = QuuantumAssets.tree.getRegionWidth() * worldGame.sizeX;
            float tree_height = QuuantumAssets.tree.getRegionHeight() * worldGame.sizeY;
            // Each decoration on the left is offset by the scroll values x_tree and y_tree. Its
            // right twin mirrors the left x about the screen centre as width - w - leftX: with a
            // width of 480, a tree width of 60 and a left x of 90, the twin sits at 330, with its
            // right edge 90 pixels from the right border.
            batch.draw(QuuantumAssets.tree, 90 * worldGame.sizeX - worldGame.x_tree, 1.5f * height - worldGame.y_tree, tree_width, tree_height);
            batch.draw(QuuantumAssets.tree, 10 * worldGame.sizeX - worldGame.x_tree, height - worldGame.y_tree, tree_width, tree_height);
            batch.draw(QuuantumAssets.tree, -tree_width / 2 - worldGame.x_tree, height / 2 - worldGame.y_tree, tree_width, tree_height);

            batch.draw(QuuantumAssets.tree, width - tree_width - (90 * worldGame.sizeX - worldGame.x_tree), 1.5f * height - worldGame.y_tree, tree_width, tree_height);
            batch.draw(QuuantumAssets.tree, width - tree_width - (10 * worldGame.sizeX - worldGame.x_tree), height - worldGame.y_tree, tree_width, tree_height);
            batch.draw(QuuantumAssets.tree, width - tree_width - (-tree_width / 2 -worldGame.x_tree), height / 2 - worldGame.y_tree, tree_width, tree_height);
        }else if (worldGame.map == 2){
            batch.draw(QuuantumAssets.map_2, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

            float den_width = QuuantumAssets.den_ham.getRegionWidth() * worldGame.sizeX;
            float den_height = QuuantumAssets.den_ham.getRegionHeight() * worldGame.sizeY;
            batch.draw(QuuantumAssets.den_ham, 210 * worldGame.sizeX - worldGame.x_den_ham, 1.5f * height - worldGame.y_den_ham, den_width, den_height);
            batch.draw(QuuantumAssets.den_ham, 150 * worldGame.sizeX - worldGame.x_den_ham, 1.25f * height - worldGame.y_den_ham, den_width, den_height);
            batch.draw(QuuantumAssets.den_ham, 90 * worldGame.sizeX - worldGame.x_den_ham, height - worldGame.y_den_ham, den_width, den_height);
            batch.draw(QuuantumAssets.den_ham, 30 * worldGame.sizeX - worldGame.x_den_ham, 0.75f * height - worldGame.y_den_ham, den_width, den_height);
            batch.draw(QuuantumAssets.den_ham, -den_width / 2 - worldGame.x_den_ham, height / 2 - worldGame.y_den_ham, den_width, den_height);

            batch.draw(QuuantumAssets.den_ham, width - den_width - (210 * worldGame.sizeX - worldGame.x_den_ham), 1.5f * height - worldGame.y_den_ham, den_width, den_height);
            batch.draw(QuuantumAssets.den_ham, width - den_width - (150 * worldGame.sizeX - worldGame.x_den_ham), 1.25f * height - worldGame.y_den_ham, den_width, den_height);
            batch.draw(QuuantumAssets.den_ham, width - den_width - (90 * worldGame.sizeX - worldGame.x_den_ham), height - worldGame.y_den_ham, den_width, den_height);
            batch.draw(QuuantumAssets.den_ham, width - den_width - (30 * worldGame.sizeX - worldGame.x_den_ham), 0.75f * height - worldGame.y_den_ham, den_width, den_height);
            batch.draw(QuuantumAssets.den_ham, width - den_width - (-den_width / 2 - worldGame.x_den_ham), height / 2 - worldGame.y_den_ham, den_width, den_height);

            // These four lamps use fixed positions with no scroll offset.
            batch.draw(QuuantumAssets.den_ham, 10 * worldGame.sizeX, height * 0.95f, den_width, den_height);
            batch.draw(QuuantumAssets.den_ham, -35 * worldGame.sizeX, height * 0.87f, den_width, den_height);

            batch.draw(QuuantumAssets.den_ham, width - den_width - 5 * worldGame.sizeX, height * 0.95f, den_width, den_height);
            batch.draw(QuuantumAssets.den_ham, width - den_width - (-35 * worldGame.sizeX), height * 0.87f, den_width, den_height);
        }else {
            batch.draw(QuuantumAssets.map_3, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

            float den_width = QuuantumAssets.den_duong.getRegionWidth() * worldGame.sizeX;
            float den_height = QuuantumAssets.den_duong.getRegionHeight() * worldGame.sizeY;
            batch.draw(QuuantumAssets.den_duong, 210 * worldGame.sizeX - worldGame.x_den_duong, 1.5f * height - worldGame.y_den_duong, den_width, den_height);
            batch.draw(QuuantumAssets.den_duong, 150 * worldGame.sizeX - worldGame.x_den_duong, 1.25f * height - worldGame.y_den_duong, den_width, den_height);
            batch.draw(QuuantumAssets.den_duong, 90 * worldGame.sizeX - worldGame.x_den_duong, height - worldGame.y_den_duong, den_width, den_height);
            batch.draw(QuuantumAssets.den_duong, 30 * worldGame.sizeX - worldGame.x_den_duong, 0.75f * height - worldGame.y_den_duong, den_width, den_height);
            batch.draw(QuuantumAssets.den_duong, -den_width / 2 - worldGame.x_den_duong, height / 2 - worldGame.y_den_duong, den_width, den_height);

            // The right row uses den_duong_flip at the mirrored positions.
            batch.draw(QuuantumAssets.den_duong_flip, width - den_width - (210 * worldGame.sizeX - worldGame.x_den_duong), 1.5f * height - worldGame.y_den_duong, den_width, den_height);
            batch.draw(QuuantumAssets.den_duong_flip, width - den_width - (150 * worldGame.sizeX - worldGame.x_den_duong), 1.25f * height - worldGame.y_den_duong, den_width, den_height);
            batch.draw(QuuantumAssets.den_duong_flip, width - den_width - (90 * worldGame.sizeX - worldGame.x_den_duong), height - worldGame.y_den_duong, den_width, den_height);
            batch.draw(QuuantumAssets.den_duong_flip, width - den_width - (30 * worldGame.sizeX - worldGame.x_den_duong), 0.75f * height - worldGame.y_den_duong, den_width, den_height);
            batch.draw(QuuantumAssets.den_duong_flip, width - den_width - (-den_width / 2 - worldGame.x_den_duong), height / 2 - worldGame.y_den_duong, den_width, den_height);
        }

        // The speedometer dial is centred at the bottom. sizeX and sizeY scale every HUD element
        // from its region size.
        batch.draw(QuuantumAssets.buttonSpeed, (camera.viewportWidth / 2) - (QuuantumAssets.buttonSpeed.getRegionWidth() * worldGame.sizeX) / 2, 0, QuuantumAssets.buttonSpeed.getRegionWidth() * worldGame.sizeX, QuuantumAssets.buttonSpeed.getRegionHeight() * worldGame.sizeY);

        // Both branches rotate the needle by 45 * (3 - speed) degrees about its lower-left corner:
        // speed 1 gives 90, speed 3 gives 0 and speed 5 gives -90.
        if (worldGame.speed <= 3){
            batch.draw(QuuantumAssets.kim_dong_ho, (camera.viewportWidth / 2) - (QuuantumAssets.kim_dong_ho.getRegionWidth() * worldGame.sizeX) / 2, 25 * worldGame.sizeY, 0, 0, QuuantumAssets.kim_dong_ho.getRegionWidth() * worldGame.sizeX, QuuantumAssets.kim_dong_ho.getRegionHeight() * worldGame.sizeY, 1, 1, 45 * (3 - worldGame.speed));
        }else {
            batch.draw(QuuantumAssets.kim_dong_ho, (camera.viewportWidth / 2) - (QuuantumAssets.kim_dong_ho.getRegionWidth() * worldGame.sizeX) / 2, 25 * worldGame.sizeY, 0, 0, QuuantumAssets.kim_dong_ho.getRegionWidth() * worldGame.sizeX, QuuantumAssets.kim_dong_ho.getRegionHeight() * worldGame.sizeY, 1, 1, -45 * (worldGame.speed - 3));
        }

        // font_2 is shared, so its scale is set before each use.
        QuuantumAssets.font_2.getData().setScale(worldGame.sizeX, worldGame.sizeY);
        QuuantumAssets.font_2.draw(batch, "" + lastScore, 150 * worldGame.sizeX, camera.viewportHeight - 130 * worldGame.sizeY);
        // The cast truncates, so a speed of 3.7 shows as 3.
        QuuantumAssets.font_2.draw(batch, "" + (int)worldGame.speed, 430 * worldGame.sizeX, camera.viewportHeight - 130 * worldGame.sizeY);
        batch.draw(QuuantumAssets.scoreImage, 10 * worldGame.sizeX, camera.viewportHeight - 162 * worldGame.sizeY, QuuantumAssets.scoreImage.getRegionWidth() * worldGame.sizeX, QuuantumAssets.scoreImage.getRegionHeight() * worldGame.sizeY);
        batch.draw(QuuantumAssets.speedImage, 300 * worldGame.sizeX, camera.viewportHeight - 160 * worldGame.sizeY, QuuantumAssets.speedImage.getRegionWidth() * worldGame.sizeX, QuuantumAssets.speedImage.getRegionHeight() * worldGame.sizeY);
        batch.end();
    }

    private void drawSpriteToBody() {
        batch.setProjectionMatrix(camera2.combined);
        batch.begin();
        // World.getBodies clears and refills this shared array, which updatePause also iterates.
        worldGame.worldBox2D.getBodies(worldGame.bodies);
        for (Body body : worldGame.bodies) {
            // Only active bodies that carry UserData with a non-null sprite are drawn. The sprite
            // is centred on the body and its angle is converted from radians to degrees.
            if (body.getUserData() instanceof UserData && body.isActive()) {
                UserData userData = (UserData) body.getUserData();
                Sprite sprite = userData.getSprite();
                if (sprite != null) {
                    sprite.setPosition(body.getPosition().x - sprite.getWidth() / 2, body.getPosition().y - sprite.getHeight() / 2);
                    sprite.setRotation(MathUtils.radiansToDegrees * body.getAngle());
                    sprite.draw(batch);
                }
            }
        }
        batch.end();

        // Switches back to pixel space for the lights and overlays. The batch keeps this
        // projection into the next frame's draw.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        for (QuuantumCar quuantumCar:worldGame.activeCars){
            // Body positions become pixels as 10 * (position + half the world size), so with a
            // WIDTH of 48, x = 0 maps to 240. A direction of 1 draws the left indicator, 2 the
            // right one, 0 both, and any other value none.
            if (quuantumCar.direction == 1){
                // vẽ 2 đèn bên trái
                batch.draw(QuuantumAssets.xi_nhan, (10f* (quuantumCar.getBody().getPosition().x + worldGame.WIDTH / 2)) - quuantumCar.getWidth() / 1.5f, (10f* (quuantumCar.getBody().getPosition().y + worldGame.HEIGHT / 2)) - quuantumCar.getHeight(), QuuantumAssets.xi_nhan.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.xi_nhan.getRegionHeight()  * worldGame.sizeY);
                continue;
            }
            if (quuantumCar.direction == 2){
                // vẽ 2 đèn bên phải
                batch.draw(QuuantumAssets.xi_nhan, (10f* (quuantumCar.getBody().getPosition().x + worldGame.WIDTH / 2)), (10f* (quuantumCar.getBody().getPosition().y + worldGame.HEIGHT / 2)) - quuantumCar.getHeight(), QuuantumAssets.xi_nhan.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.xi_nhan.getRegionHeight()  * worldGame.sizeY);
                continue;
            }
            if (quuantumCar.direction == 0){
                // vẽ 2 đèn bên trái
                batch.draw(QuuantumAssets.xi_nhan, (10f* (quuantumCar.getBody().getPosition().x + worldGame.WIDTH / 2)) - quuantumCar.getWidth() / 1.5f, (10f* (quuantumCar.getBody().getPosition().y + worldGame.HEIGHT / 2)) - quuantumCar.getHeight(), QuuantumAssets.xi_nhan.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.xi_nhan.getRegionHeight()  * worldGame.sizeY);
                // vẽ 2 đèn bên phải
                batch.draw(QuuantumAssets.xi_nhan, (10f* (quuantumCar.getBody().getPosition().x + worldGame.WIDTH / 2)), (10f* (quuantumCar.getBody().getPosition().y + worldGame.HEIGHT / 2)) - quuantumCar.getHeight(), QuuantumAssets.xi_nhan.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.xi_nhan.getRegionHeight()  * worldGame.sizeY);
            }
        }

        // Lights show only while boosting (speed above 1) and while the bike is not in DIE. Above
        // speed 3 the _2 images are used, with the main light raised by 5*sizeY.
        if (worldGame.motorbike.getState() != com.dorrino.carracing.Model.Object.STATE.DIE && worldGame.speed > 1) {
            if (worldGame.speed <= 3){
                // vẽ đèn chính
                batch.draw(QuuantumAssets.den_oto, (10f * (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2)) - worldGame.motorbike.getWidth() / 1.6f, (10f* (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2)), QuuantumAssets.den_oto_2.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.den_oto_2.getRegionHeight()  * worldGame.sizeY);
                // vẽ 2 đèn bên trái
                batch.draw(QuuantumAssets.xi_nhan, (10f* (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2)) - worldGame.motorbike.getWidth() / 1.5f, (10f* (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2)) - worldGame.motorbike.getHeight(), QuuantumAssets.xi_nhan.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.xi_nhan.getRegionHeight()  * worldGame.sizeY);
                // vẽ 2 đèn bên phải
                batch.draw(QuuantumAssets.xi_nhan, (10f* (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2)), (10f* (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2)) - worldGame.motorbike.getHeight(), QuuantumAssets.xi_nhan.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.xi_nhan.getRegionHeight()  * worldGame.sizeY);
            }else {
                // vẽ đèn chính
                batch.draw(QuuantumAssets.den_oto_2, (10f * (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2)) - worldGame.motorbike.getWidth() / 1.6f, (10f* (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2)) + 5 * worldGame.sizeY, QuuantumAssets.den_oto_2.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.den_oto_2.getRegionHeight()  * worldGame.sizeY);
                // vẽ 2 đèn bên trái
                batch.draw(QuuantumAssets.xi_nhan_2, (10f* (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2)) - worldGame.motorbike.getWidth() / 1.5f, (10f* (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2)) - worldGame.motorbike.getHeight(), QuuantumAssets.xi_nhan_2.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.xi_nhan_2.getRegionHeight()  * worldGame.sizeY);
                // vẽ 2 đèn bên phải
                batch.draw(QuuantumAssets.xi_nhan_2, (10f* (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2)), (10f* (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2)) - worldGame.motorbike.getHeight(), QuuantumAssets.xi_nhan_2.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.xi_nhan_2.getRegionHeight()  * worldGame.sizeY);
            }
        }

        QuuantumAssets.font_2.getData().setScale(worldGame.sizeX, worldGame.sizeY);

        // While isQuit is set, the confirmation replaces the resume and quit buttons. Each button
        // swaps to its _click image while its flag is set.
        if (state == STATE.GAME_PAUSE) {
            if (isQuit){
                batch.draw(QuuantumAssets.checkQuit, 20 * worldGame.sizeX, 400 * worldGame.sizeY, QuuantumAssets.checkQuit.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.checkQuit.getRegionHeight()  * worldGame.sizeY);
                batch.draw(QuuantumAssets.yes, 50 * worldGame.sizeX, 320 * worldGame.sizeY, QuuantumAssets.yes.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.yes.getRegionHeight()  * worldGame.sizeY);
                batch.draw(QuuantumAssets.no, 280 * worldGame.sizeX, 320 * worldGame.sizeY, QuuantumAssets.no.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.no.getRegionHeight()  * worldGame.sizeY);
            }else {
                if (isResumeClick){
                    batch.draw(QuuantumAssets.resume_click, 0, 10 * worldGame.sizeX, QuuantumAssets.resume.getRegionWidth() * worldGame.sizeX, QuuantumAssets.resume.getRegionHeight() * worldGame.sizeY);
                }else {
                    batch.draw(QuuantumAssets.resume, 0, 10 * worldGame.sizeX, QuuantumAssets.resume.getRegionWidth() * worldGame.sizeX, QuuantumAssets.resume.getRegionHeight() * worldGame.sizeY);
                }
                if (isQuitClick) {
                    batch.draw(QuuantumAssets.quit_click, Gdx.graphics.getWidth() - (QuuantumAssets.quit.getRegionWidth() * worldGame.sizeX), 10 * worldGame.sizeX, QuuantumAssets.quit.getRegionWidth() * worldGame.sizeX, QuuantumAssets.quit.getRegionHeight() * worldGame.sizeY);
                }else {
                    batch.draw(QuuantumAssets.quit, Gdx.graphics.getWidth() - (QuuantumAssets.quit.getRegionWidth() * worldGame.sizeX), 10 * worldGame.sizeX, QuuantumAssets.quit.getRegionWidth() * worldGame.sizeX, QuuantumAssets.quit.getRegionHeight() * worldGame.sizeY);
                }
            }
        } else if (state == STATE.GAME_RUNNING) {
            if (isPauseClick){
                batch.draw(QuuantumAssets.pause_click, 0, 10 * worldGame.sizeX, QuuantumAssets.pause.getRegionWidth() * worldGame.sizeX, QuuantumAssets.pause.getRegionHeight() * worldGame.sizeY);
            }else {
                batch.draw(QuuantumAssets.pause, 0, 10 * worldGame.sizeX, QuuantumAssets.pause.getRegionWidth() * worldGame.sizeX, QuuantumAssets.pause.getRegionHeight() * worldGame.sizeY);
            }
        }

        // The explosion frame is chosen by timeOver, the same clock that times the spin, and the
        // animation is not looped.
        if (state == STATE.GAME_OVER) {
            batch.draw(QuuantumAssets.explosionAnimation.getKeyFrame(worldGame.timeOver, false), (10f * (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2)) - worldGame.motorbike.getWidth() / 1.5f, (10f * (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2)) - worldGame.motorbike.getHeight() / 2, QuuantumAssets.explosion[0].getRegionWidth()  * worldGame.sizeX, QuuantumAssets.explosion[0].getRegionHeight()  * worldGame.sizeY);
        }

        // The present methods draw into the batch that is still open here and ended just below.
        switch (state) {
            case GAME_READY:
                presentReady();
                break;
            case GAME_RUNNING:
                presentRunning();
                break;
            case GAME_PAUSE:
                presentPaused();
                break;
            case GAME_LEVEL_END:
                presentLevelEnd();
                break;
            case GAME_OVER:
                presentGameOver();
                break;
        }
        batch.end();
    }

    private void presentReady() {
        batch.draw(QuuantumAssets.readyImage, 80 * worldGame.sizeX, Gdx.graphics.getHeight() / 2 + 25 * worldGame.sizeY, QuuantumAssets.readyImage.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.readyImage.getRegionHeight()  * worldGame.sizeY);
    }

    private void presentRunning() {

    }

    /**
     * The pause banner is hidden while the quit confirmation is shown.
     */
    private void presentPaused() {
        if (!isQuit){
            batch.draw(QuuantumAssets.pauseImage, 125 * worldGame.sizeX, Gdx.graphics.getHeight() / 2 + 25 * worldGame.sizeY, QuuantumAssets.pauseImage.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.pauseImage.getRegionHeight()  * worldGame.sizeY);
        }
    }

    private void presentLevelEnd() {
        // The text position is in pixels, measured from the screen centre.
        QuuantumAssets.font_2.draw(batch, "LEVEL COMPLETED...", Gdx.graphics.getWidth() / 2 - 100 * worldGame.sizeX, Gdx.graphics.getHeight() / 2 + 25 * worldGame.sizeY);
    }

    private void presentGameOver() {
        batch.draw(QuuantumAssets.gameoverImage, 30 * worldGame.sizeX, Gdx.graphics.getHeight() / 2 + 25 * worldGame.sizeY, QuuantumAssets.gameoverImage.getRegionWidth()  * worldGame.sizeX, QuuantumAssets.gameoverImage.getRegionHeight()  * worldGame.sizeY);
    }

    @Override
    public void resize(int width, int height) {
        // camera2 is kept at one tenth of the new size so that the ten-pixels-per-unit conversion
        // used in drawSpriteToBody stays valid.
        super.resize(width, height);
        // Same integer division as in show.
        camera2.viewportWidth = width / 10;
        camera2.viewportHeight = height / 10;
        camera2.update();
        // Restores the pixel projection that draw relies on.
        batch.setProjectionMatrix(camera.combined);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void pause() {
        // When the application pauses, a running race goes to GAME_PAUSE. resume does not restart
        // it, so the player resumes with the button.
        super.pause();
        if (state == STATE.GAME_RUNNING) {
            state = STATE.GAME_PAUSE;
        }
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Releases the WorldGame created in show, after the base screen's cleanup.
        worldGame.dispose();
    }
}
