/*
 * Wraps the game's Preferences file. The getters read with defaults, full lives and zero for
 * everything else, and each writer flushes at once so the saved game holds after an exit. The
 * countdown start is a long kept as two ints by setCountdownStart. addLife and saveLevel are
 * synchronized because each reads and then writes, and the timer thread can add a life while the
 * game thread takes one.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

/**
 * The saved game: lives, the highest level completed, the best score of each level, the totals and
 * the two halves of the lives countdown's start time. Whether a countdown runs, and what it shows,
 * stay in memory. The countdown's timer thread writes here too.
 */
public class Data {

    public static final int MAX_LIVES = 5;

    /**
     * The preferences name picks the saved file; a different name would start every player from an
     * empty save.
     */
    private final Preferences prefs = Gdx.app.getPreferences("superplatformer");
    /**
     * Both are volatile so that the timer thread's writes are seen by the render thread without a
     * lock.
     */
    private volatile boolean countdownRunning;
    private volatile int countdownToShow;

    public int getLives() {
        return prefs.getInteger("lives", MAX_LIVES);
    }

    /**
     * A negative count takes lives; the lives stay between 0 and MAX_LIVES.
     */
    public synchronized void addLife(int count) {
        // Example: 4 lives plus 3 is clamped to 5, and 0 minus 1 stays at 0.
        prefs.putInteger("lives", MathUtils.clamp(getLives() + count, 0, MAX_LIVES)).flush();
    }

    public int getLevelProgress() {
        return prefs.getInteger("progress", 0);
    }

    public int getScore(int levelId) {
        return prefs.getInteger("score" + levelId, 0);
    }

    public int getTotalScore() {
        return prefs.getInteger("totalScore", 0);
    }

    public int getBananas() {
        return prefs.getInteger("bananas", 0);
    }

    public int getEnemies() {
        return prefs.getInteger("enemies", 0);
    }

    public int getDiamonds() {
        return prefs.getInteger("diamonds", 0);
    }

    /**
     * Keeps the level's best score, moves the progress up to the level and adds to the totals.
     */
    public synchronized void saveLevel(int levelId, int score, int bananas, int diamonds, int enemies) {
        // The level keeps its best score, but totalScore below adds every run's score, so
        // replaying a level raises the total each time.
        prefs.putInteger("score" + levelId, Math.max(score, getScore(levelId)));
        // Progress never goes down when an earlier level is replayed.
        prefs.putInteger("progress", Math.max(levelId, getLevelProgress()));
        prefs.putInteger("totalScore", getTotalScore() + score);
        prefs.putInteger("bananas", getBananas() + bananas);
        prefs.putInteger("diamonds", getDiamonds() + diamonds);
        // One flush writes all six keys.
        prefs.putInteger("enemies", getEnemies() + enemies).flush();
    }

    public int getTimestamp1() {
        return prefs.getInteger("timestamp1", 0);
    }

    public void setTimestamp1(int value) {
        prefs.putInteger("timestamp1", value).flush();
    }

    public int getTimestamp2() {
        return prefs.getInteger("timestamp2", 0);
    }

    public void setTimestamp2(int value) {
        prefs.putInteger("timestamp2", value).flush();
    }

    /**
     * The countdown's start in milliseconds, joined from the first 6 digits in timestamp1 and the
     * last 7 in timestamp2 as Util.initCountdown splits it; 0 when none is saved.
     */
    public long getCountdownStart() {
        // Example: 123456789 ms is saved as 12 and 3456789, and 12 * 10,000,000 + 3456789 joins it
        // back.
        return getTimestamp1() * 10_000_000L + getTimestamp2();
    }

    public void setCountdownStart(long millis) {
        // For a start of 0 or more the remainder stays under 10,000,000, so the two halves join
        // back exactly.
        setTimestamp1((int) (millis / 10_000_000L));
        setTimestamp2((int) (millis % 10_000_000L));
    }

    public boolean isCountdownRunning() {
        return countdownRunning;
    }

    public void setCountdownRunning(boolean running) {
        // Kept in memory only; after a restart it is false until a countdown starts again.
        countdownRunning = running;
    }

    public int getCountdownToShow() {
        return countdownToShow;
    }

    public void setCountdownToShow(int seconds) {
        countdownToShow = seconds;
    }
}
