/*
 * Holds the shared assets as statics that every screen and entity reads, so create must run before
 * any of them is built. One StageGame is current at a time: render steps and draws it, resize
 * passes it the window size, and setScreen swaps it and sends input to it. Screens report codes
 * through call, which picks the next screen by the sender's type and the code. Levels are found by
 * class name through reflection.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ScreenUtils;
import com.melvevio.games.StageGame;
import com.melvevio.games.superplatformer.screens.Historial;
import com.melvevio.games.superplatformer.screens.LevelMap;
import com.melvevio.games.superplatformer.screens.LevelMap2;

import ads.RewardedVideo;

/**
 * The game: loads what every screen shares, shows one screen at a time and answers each screen's
 * codes.
 */
public class SuperPlatformer extends ApplicationAdapter implements StageGame.Owner {

    public static final int COUNTDOWN_SECONDS = 180;

    public static TextureAtlas atlas;
    public static BitmapFont font1;
    public static Data data;
    public static Media media;

    StageGame screen;
    /**
     * Remembered so that each new screen's viewport matches the window before any further resize.
     */
    private int width = 960, height = 540;

    @Override
    public void create() {
        atlas = new TextureAtlas("images/game.atlas");
        font1 = new BitmapFont();
        data = new Data();
        media = new Media();
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        // Runs after data is made, because it reads the saved lives and start.
        resumeCountdown();
        setScreen(new LevelMap());
    }

    /**
     * A countdown that ran when the game closed gives back a life for each whole period since its
     * saved start, and goes on with what remains of the current one.
     */
    private void resumeCountdown() {
        long start = data.getCountdownStart();
        if (data.getLives() >= Data.MAX_LIVES) return;
        // Lives are missing but no start is saved, so a full countdown begins.
        if (start == 0) {
            Util.initCountdown(COUNTDOWN_SECONDS);
            return;
        }
        long now = System.currentTimeMillis();
        // Clamped at 0 so that a clock set back gives no negative time.
        long elapsed = Math.max(0, (now - start) / 1000);
        // Example: 430 s elapsed with 180 s periods gives 2 lives back and is 70 s into the third
        // period, so the countdown resumes at 110 s. The cap at MAX_LIVES keeps a long absence
        // from overflowing the int.
        int periods = (int) Math.min(Data.MAX_LIVES, elapsed / COUNTDOWN_SECONDS);
        data.addLife(periods);
        if (data.getLives() < Data.MAX_LIVES) {
            // The saved start moves forward by the periods already paid, so a restart doesn't
            // count them twice.
            data.setCountdownStart(start + periods * COUNTDOWN_SECONDS * 1000L);
            Util.initCountdown((int) (COUNTDOWN_SECONDS - elapsed % COUNTDOWN_SECONDS));
        }
        else data.setCountdownStart(0);
    }

    @Override
    public void render() {
        ScreenUtils.clear(0, 0, 0, 1);
        // A long frame is cut so that nothing falls through the land.
        screen.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        screen.draw();
    }

    @Override
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        // true centres the camera on the 960x540 world.
        screen.getViewport().update(width, height, true);
    }

    void setScreen(StageGame next) {
        final StageGame old = screen;
        screen = next;
        next.setOwner(this);
        // The new screen gets the current window size at once, since resize runs only when the
        // window changes.
        next.getViewport().update(width, height, true);
        // Input goes only to the current screen.
        Gdx.input.setInputProcessor(next);
        // The old screen may still be running the code that led here.
        if (old != null) Gdx.app.postRunnable(old::dispose);
    }

    public void call(StageGame stage, int code) {
        if (stage instanceof LevelMap) {
            // selectedLevelId is read from the map that sent the code.
            if (code == LevelMap.ON_ICON_SELECTED) play(((LevelMap) stage).selectedLevelId, null);
            else if (code == LevelMap.ON_NEXT_MAP) setScreen(new LevelMap2());
            else if (code == LevelMap.ON_SCORES) setScreen(new Historial());
            else if (code == LevelMap.ON_BACK) Gdx.app.exit();
        }
        else if (stage instanceof LevelMap2) {
            final LevelMap2 map = (LevelMap2) stage;
            // Passes the map so that, with no lives left, the reward is shown on this same map.
            if (code == LevelMap2.ON_ICON_SELECTED) play(map.selectedLevelId, map);
            else if (code == LevelMap2.ON_BACK || code == LevelMap2.ON_BACK_MAP) setScreen(new LevelMap());
            else if (code == 200) RewardedVideo.show(() -> {
                data.addLife(1);
                map.showLife();
            });
        }
        else if (stage instanceof Historial) {
            if (code == Historial.BACK || code == Historial.ON_BACK) setScreen(new LevelMap());
        }
        else if (stage instanceof Level) {
            // Any code from a level goes back to a map: ids up to 11 to the first, higher ids to
            // the second.
            setScreen(((Level) stage).id <= 11 ? new LevelMap() : new LevelMap2());
        }
    }

    /**
     * Starts the level, or with no lives left opens the reward dialog on the second map.
     */
    private void play(int levelId, LevelMap2 map) {
        if (data.getLives() <= 0) {
            // From the first map, a second map is opened first and the dialog is shown on it.
            if (map == null) setScreen(map = new LevelMap2());
            map.showReward();
            return;
        }
        try {
            // Each level class must be named Level plus the id in the levels package and have a
            // public no-argument constructor.
            Class<?> level = Class.forName("com.melvevio.games.superplatformer.levels.Level" + levelId);
            setScreen((Level) level.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // A missing level class stops the game with a runtime exception.
            throw new GdxRuntimeException(e);
        }
    }
}
