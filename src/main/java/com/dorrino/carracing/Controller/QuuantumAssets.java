/*
 * Each named image under data/ becomes its own Texture and a region over all of it, stored in a
 * public static field, and each music track is a looping stream. load() fills every field and is
 * called at start. dispose() frees what load() made, so it has to come after load(). playSound
 * routes short effects through the sound switch in Setting.
 */
package com.dorrino.carracing.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * All art, fonts and sounds of the game, loaded once at start from data/ and shared by every
 * screen. Each region is its own texture.
 */
public class QuuantumAssets {
    /**
     * Holds every Texture that region() creates, because the regions do not own their textures and
     * dispose() can only free them through this list. It is cleared afterwards, so a later load()
     * starts from an empty list.
     */
    private static final Array<Texture> textures = new Array<Texture>();

    public static TextureRegion logo, backgroundMenu, selectBackground;
    public static TextureRegion buttonPlay, buttonPlay_click, buttonSelectMotor, buttonSelectMotor_click;
    public static TextureRegion buttonHighScore, buttonHighScore_click, buttonGuide, buttonGuide_click;
    public static TextureRegion buttonExit, buttonExit_click, highScore, guide;
    public static TextureRegion left, left_click, right, right_click, select_1, select_2, select_3, locked;
    public static TextureRegion car1, car2, car3, map_1, map_2, map_3;
    public static TextureRegion tree, den_ham, den_duong, den_duong_flip;
    public static TextureRegion buttonSpeed, kim_dong_ho, scoreImage, speedImage;
    public static TextureRegion xi_nhan, xi_nhan_2, den_oto, den_oto_2;
    public static TextureRegion checkQuit, yes, no, pause, pause_click, resume, resume_click, quit, quit_click;
    public static TextureRegion readyImage, pauseImage, gameoverImage;
    public static TextureRegion[] explosion;
    public static Animation<TextureRegion> explosionAnimation;

    public static BitmapFont font_1, font_2;
    public static Sound buttonClick;
    public static Music backgroundPlayMusic, dichuyen, tangtoc;

    public static void load() {
        logo = region("logo");
        backgroundMenu = region("backgroundMenu");
        selectBackground = region("selectBackground");
        buttonPlay = region("buttonPlay");
        buttonPlay_click = region("buttonPlay_click");
        buttonSelectMotor = region("buttonSelectMotor");
        buttonSelectMotor_click = region("buttonSelectMotor_click");
        buttonHighScore = region("buttonHighScore");
        buttonHighScore_click = region("buttonHighScore_click");
        buttonGuide = region("buttonGuide");
        buttonGuide_click = region("buttonGuide_click");
        buttonExit = region("buttonExit");
        buttonExit_click = region("buttonExit_click");
        highScore = region("highScore");
        guide = region("guide");
        left = region("left");
        left_click = region("left_click");
        right = region("right");
        right_click = region("right_click");
        select_1 = region("select_1");
        select_2 = region("select_2");
        select_3 = region("select_3");
        locked = region("locked");
        car1 = region("car1");
        car2 = region("car2");
        car3 = region("car3");
        map_1 = region("map_1");
        map_2 = region("map_2");
        map_3 = region("map_3");
        tree = region("tree");
        den_ham = region("den_ham");
        den_duong = region("den_duong");
        den_duong_flip = region("den_duong_flip");
        buttonSpeed = region("buttonSpeed");
        kim_dong_ho = region("kim_dong_ho");
        scoreImage = region("scoreImage");
        speedImage = region("speedImage");
        xi_nhan = region("xi_nhan");
        xi_nhan_2 = region("xi_nhan_2");
        den_oto = region("den_oto");
        den_oto_2 = region("den_oto_2");
        checkQuit = region("checkQuit");
        yes = region("yes");
        no = region("no");
        pause = region("pause");
        pause_click = region("pause_click");
        resume = region("resume");
        resume_click = region("resume_click");
        quit = region("quit");
        quit_click = region("quit_click");
        readyImage = region("readyImage");
        pauseImage = region("pauseImage");
        gameoverImage = region("gameoverImage");

        // The explosion strip holds four 100x100 frames side by side.
        explosion = region("explosion").split(100, 100)[0];
        // Four frames at 0.25 seconds each make one pass of the explosion last one second.
        explosionAnimation = new Animation<TextureRegion>(0.25f, explosion);

        // Two separate default BitmapFont instances, built without any font file from data/;
        // dispose() frees both.
        font_1 = new BitmapFont();
        font_2 = new BitmapFont();

        // The click is a Sound, not a Music, because it is short and is started fresh on each
        // press through playSound. It is loaded from its own path rather than through music(), so
        // it does not loop.
        buttonClick = Gdx.audio.newSound(Gdx.files.internal("data/buttonClick.wav"));
        backgroundPlayMusic = music("backgroundPlayMusic");
        dichuyen = music("dichuyen");
        tangtoc = music("tangtoc");
    }

    /**
     * Maps a name to data/<name>.png, so "logo" loads data/logo.png. If a file is missing, the
     * Texture constructor throws and load() stops at that point.
     */
    private static TextureRegion region(String name) {
        Texture texture = new Texture(Gdx.files.internal("data/" + name + ".png"));
        textures.add(texture);
        return new TextureRegion(texture);
    }

    /**
     * The track is set to looping here, so it repeats until a screen pauses or stops it.
     */
    private static Music music(String name) {
        Music music = Gdx.audio.newMusic(Gdx.files.internal("data/" + name + ".wav"));
        music.setLooping(true);
        return music;
    }

    /**
     * When sound is off, nothing is played. Each call starts a new playback of the sound.
     */
    public static void playSound(Sound sound) {
        if (Setting.soundEnabled) sound.play();
    }

    /**
     * Textures are freed through the list, and the fonts, click sound and tracks through their
     * fields. Calling this before load() would hit null fields.
     */
    public static void dispose() {
        for (Texture texture : textures) texture.dispose();
        textures.clear();
        font_1.dispose();
        font_2.dispose();
        buttonClick.dispose();
        backgroundPlayMusic.dispose();
        dichuyen.dispose();
        tangtoc.dispose();
    }
}
