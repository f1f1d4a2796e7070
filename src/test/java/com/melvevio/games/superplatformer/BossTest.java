/*
 * Tests the boss fight of Level11 on the game that GameTest builds fresh for each test. Each test
 * sets the level as the screen and runs 2 s so that the boss's first fireball is in flight. The
 * tests cover a fireball hitting the hero, a fireball leaving the screen and being reused, five
 * stomps that finish the level and save its results, and the Error raised when the map has no
 * boss.
 */
package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import org.junit.Before;
import org.junit.Test;

import com.melvevio.games.superplatformer.enemies.Boss;
import com.melvevio.games.superplatformer.levels.Level11;
import com.melvevio.games.superplatformer.screens.LevelMap;

public class BossTest extends GameTest {

    private Level11 level;
    private Boss boss;

    @Before
    public void openLevel11() {
        level = new Level11();
        game.setScreen(level);
        boss = find(level, Boss.class).first();
        // The boss throws its first fireball after 2 s.
        act(level, 2);
    }

    @Test
    public void aFireballHittingTheHeroHurtsHimAndExplodes() {
        // A Mockito spy still runs the real methods but lets verify check which sound was played.
        SuperPlatformer.media = spy(SuperPlatformer.media);
        Fireball fireball = find(level, Fireball.class).first();
        // Putting the fireball on the hero makes the next single frame register the hit.
        fireball.setPosition(level.hero.getX(), level.hero.getY());
        level.act(1 / 60f);
        verify(SuperPlatformer.media).playSound("hit2");

        // 2 is one below the 3 that the stomp test shows an unhurt hero keeping.
        assertEquals(2, level.hero.getHealth());
        assertEquals(0, find(level, Fireball.class).size);
        assertEquals(1, find(level, FireballExp.class).size);
        // 0.6 s is long enough for the explosion to remove itself.
        act(level, 0.6f);
        assertEquals(0, find(level, FireballExp.class).size);
    }

    @Test
    public void aFireballOffTheScreenGoesBackToItsPool() {
        Fireball fireball = find(level, Fireball.class).first();
        // (-100, 200) lies past the left edge, so one frame is enough to drop the fireball.
        fireball.setPosition(-100, 200);
        level.act(1 / 60f);
        assertEquals(0, find(level, Fireball.class).size);

        act(level, 2);
        // After 2 s the boss throws again, and the same instance comes back, which shows it was
        // reused from the pool and not newly made.
        assertSame(fireball, find(level, Fireball.class).first());
    }

    @Test
    public void fiveStompsBeatTheBossAndCompleteTheLevel() {
        BossHealthBar bar = find(level, BossHealthBar.class).first();
        // Each stomp puts the hero 5 units below the boss's top, moving down at 100, for one
        // frame, and the bar falls by a fifth each time: 0.8, 0.6, 0.4, 0.2, then 0.
        for (int stomp = 1; stomp <= Boss.MAX_HEALTH; stomp++) {
            level.hero.setPosition(boss.getX(), boss.getTop() - 5);
            level.hero.velocity.y = -100;
            level.act(1 / 60f);
            assertEquals(1 - stomp / 5f, bar.getValue(), 0.001f);
        }
        assertTrue(boss.isDead());
        assertEquals(3, level.hero.getHealth());

        // The level is still the screen after 2.9 s but has become a LevelMap by 3.1 s, so the
        // switch comes between the two.
        act(level, 2.9f);
        assertSame(level, game.screen);
        act(level, 0.2f);
        // Progress 11, one enemy (the boss) and a score of 100 are saved for level 11.
        assertEquals(11, SuperPlatformer.data.getLevelProgress());
        assertEquals(1, SuperPlatformer.data.getEnemies());
        assertEquals(100, SuperPlatformer.data.getScore(11));
        assertTrue(game.screen instanceof LevelMap);
    }

    @Test
    public void aMapWithoutABossFails() {
        try {
            // The subclass runs Level11's own init and then swaps in tiled/5.tmx, a map with no
            // boss, so building the level must throw. Catching Error also catches the
            // AssertionError "built", whose message then fails the assertEquals.
            new Level11() {
                protected void init() {
                    super.init();
                    tmxFile = "tiled/5.tmx";
                }
            };
            throw new AssertionError("built");
        } catch (Error e) {
            assertEquals("Boss not defined yet", e.getMessage());
        }
        // The failed build leaves the boss of the level opened in @Before alive.
        assertFalse(boss.isDead());
    }
}
