package com.dorrino.carracing;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.dorrino.carracing.Controller.Setting;
import com.dorrino.carracing.Model.SaveData;
import com.dorrino.carracing.View.ManagerScreen;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCharCallback;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;
import org.lwjgl.glfw.GLFWScrollCallback;

/**
 * Runs the real game in an LWJGL3 window (under Xvfb), once for all tests, with its preferences
 * in a temporary folder. Input goes in as the window system hands it to GLFW: through the
 * callbacks libGDX installed, so each event reaches the input processor the current screen set.
 * Positions are in the 480x800 design grid, y up, as the screens lay out their buttons.
 */
public final class Game {
    private static boolean started;

    private Game() {
    }

    public static synchronized void start() throws Exception {
        if (!started) {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(480, 800);
            config.setForegroundFPS(60);
            config.setPreferencesConfig(java.nio.file.Files.createTempDirectory("prefs").toString(), Files.FileType.Absolute);
            Thread thread = new Thread(() -> new Lwjgl3Application(new QuuantumCarStart(), config), "game");
            thread.setDaemon(true);
            thread.start();
            long end = System.currentTimeMillis() + 30000;
            while (Gdx.app == null || QuuantumCarStart.getManagerScreen() == null) {
                if (System.currentTimeMillis() > end) throw new IllegalStateException("the game did not start");
                Thread.sleep(50);
            }
            started = true;
        }
        frames(2);
    }

    /**
     * A fresh start for a test: an empty table, saved, only car 1 unlocked, and the menu on screen.
     */
    public static void reset() throws Exception {
        start();
        on(() -> {
            Setting.savedata = new SaveData();
            Setting.cars = new boolean[]{true, false, false};
            Setting.carType = 1;
            Setting.score = 0;
            Setting.save();
            return QuuantumCarStart.getManagerScreen().createScreen(ManagerScreen.SCREEN_MENU);
        });
        frames(2);
    }

    /**
     * Runs task on the game's thread between two frames and returns its result.
     */
    public static <T> T on(Callable<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<T>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    public static void frames(int count) throws Exception {
        for (int i = 0; i < count; i++) on(() -> null);
    }

    public static Screen screen() throws Exception {
        return on(() -> QuuantumCarStart.getManagerScreen().getScreen());
    }

    /**
     * Waits, a frame at a time, until condition (checked on the game's thread) holds.
     */
    public static void waitFor(String what, float seconds, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!on(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
        }
    }

    private static long window() {
        return ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
    }

    /**
     * The callback libGDX installed, as GLFW hands back the one it replaces; it is put back at
     * once.
     */
    private static <T> T installed(UnaryOperator<T> set) {
        T callback = set.apply(null);
        set.apply(callback);
        return callback;
    }

    public static void press(float x, float y) throws Exception {
        on(() -> {
            Gdx.input.setCursorPosition((int) (x * Gdx.graphics.getWidth() / 480), (int) ((800 - y) * Gdx.graphics.getHeight() / 800));
            return mouseButton(GLFW.GLFW_PRESS);
        });
        frames(2);
    }

    public static void release() throws Exception {
        on(() -> mouseButton(GLFW.GLFW_RELEASE));
        frames(2);
    }

    public static void click(float x, float y) throws Exception {
        press(x, y);
        release();
    }

    private static Object mouseButton(int action) {
        installed((GLFWMouseButtonCallback c) -> GLFW.glfwSetMouseButtonCallback(window(), c)).invoke(window(), GLFW.GLFW_MOUSE_BUTTON_LEFT, action, 0);
        return null;
    }

    /**
     * Presses and releases a key, by its GLFW code (GLFW.GLFW_KEY_A and so on).
     */
    public static void key(int glfwKey) throws Exception {
        on(() -> {
            GLFWKeyCallback callback = installed((GLFWKeyCallback c) -> GLFW.glfwSetKeyCallback(window(), c));
            callback.invoke(window(), glfwKey, 0, GLFW.GLFW_PRESS, 0);
            callback.invoke(window(), glfwKey, 0, GLFW.GLFW_RELEASE, 0);
            return null;
        });
        frames(2);
    }

    public static void type(String text) throws Exception {
        on(() -> {
            GLFWCharCallback callback = installed((GLFWCharCallback c) -> GLFW.glfwSetCharCallback(window(), c));
            text.codePoints().forEach(c -> callback.invoke(window(), c));
            return null;
        });
        frames(2);
    }

    /**
     * Turns the mouse wheel by notches: positive is towards the user.
     */
    public static void scroll(double notches) throws Exception {
        on(() -> {
            installed((GLFWScrollCallback c) -> GLFW.glfwSetScrollCallback(window(), c)).invoke(window(), 0, -notches);
            return null;
        });
        frames(2);
    }
}
