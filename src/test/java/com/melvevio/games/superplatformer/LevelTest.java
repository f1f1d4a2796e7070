/*
 * Plays Level5 with real physics on the game that GameTest builds. One test fakes key input to
 * check jumping and walking, then moves the hero onto a banana and the exit and checks the saved
 * results and the return to the map. The other test drops the hero below the map and checks that a
 * life is lost.
 */
package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.melvevio.games.superplatformer.levels.Level5;
import com.melvevio.games.superplatformer.screens.LevelMap;

public class LevelTest extends GameTest {

    @Test
    public void reachingTheExitSavesTheLevel() {
        Level5 level = new Level5();
        game.setScreen(level);
        // Gdx.input is swapped for a mock, so isKeyPressed returns only what is stubbed and false
        // for every other key. The finally block puts the real input back for later tests.
        Input keys = mock(Input.class);
        Input input = Gdx.input;
        Gdx.input = keys;
        try {
            // Half a second lets the hero fall onto the ground first.
            act(level, 0.5f);
            assertTrue(level.hero.onLand);
            // UP is held for a single frame; that is enough to give upward speed, and it is
            // released before the check.
            when(keys.isKeyPressed(Input.Keys.UP)).thenReturn(true);
            level.act(1 / 60f);
            when(keys.isKeyPressed(Input.Keys.UP)).thenReturn(false);
            assertTrue(level.hero.velocity.y > 0);
            act(level, 1);
            assertTrue(level.hero.onLand);

            float x = level.hero.getX();
            when(keys.isKeyPressed(Input.Keys.RIGHT)).thenReturn(true);
            act(level, 0.5f);
            assertTrue(level.hero.onLand);
            assertTrue(level.hero.getX() > x + 100);
        } finally {
            Gdx.input = input;
        }

        // A banana of tiled/5.tmx, then its exit.
        level.hero.setPosition(110, 100);
        level.act(1 / 60f);
        level.hero.setPosition(905, 100);
        level.act(1 / 60f);

        Data data = SuperPlatformer.data;
        // One banana gives a score of 10, and progress becomes 5, the id of the level that was
        // finished.
        assertEquals(10, data.getScore(5));
        assertEquals(5, data.getLevelProgress());
        assertEquals(10, data.getTotalScore());
        assertEquals(1, data.getBananas());
        assertTrue(game.screen instanceof LevelMap);
    }

    @Test
    public void fallingOffCostsALifeAndStartsTheCountdown() {
        Level5 level = new Level5();
        game.setScreen(level);
        // y -100 is below the map, which counts as a fall.
        level.hero.setPosition(300, -100);
        level.act(1 / 60f);

        assertEquals(Data.MAX_LIVES - 1, SuperPlatformer.data.getLives());
        assertTrue(SuperPlatformer.data.isCountdownRunning());
        // A lost life saves no progress.
        assertEquals(0, SuperPlatformer.data.getLevelProgress());
        assertTrue(game.screen instanceof LevelMap);
    }
}
