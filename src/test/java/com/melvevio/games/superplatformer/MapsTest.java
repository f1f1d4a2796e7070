/*
 * Drives the two level maps, the reward dialog and the scores screen with simulated clicks and
 * keys, checking which stage is the current screen after each step. Progress and lives are set
 * through Data before a map is opened, because the first map reads the progress only when it is
 * built. Timer-thread counts taken before and after make sure the maps that are left behind stop
 * their timers once their disposal runs.
 */
package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.melvevio.games.superplatformer.levels.Level1;
import com.melvevio.games.superplatformer.levels.Level13;
import com.melvevio.games.superplatformer.screens.Historial;
import com.melvevio.games.superplatformer.screens.LevelMap;
import com.melvevio.games.superplatformer.screens.LevelMap2;

public class MapsTest extends GameTest {

    /**
     * Finds the icon with the given id on the stage, or fails the test.
     */
    private static LevelIcon icon(Stage stage, int id) {
        for (LevelIcon icon : find(stage, LevelIcon.class)) {
            if (icon.getId() == id) return icon;
        }
        throw new AssertionError("no icon " + id);
    }

    @Test
    public void firstMapOpensTheFirstLevelOnly() {
        assertTrue(game.screen instanceof LevelMap);
        game.render();
        Stage map = game.screen;
        assertFalse(icon(map, 1).isLocked());
        assertTrue(icon(map, 2).isLocked());

        // A locked icon leaves the screen unchanged.
        click(icon(map, 2));
        assertTrue(game.screen == map);
        click(icon(map, 1));
        assertTrue(game.screen instanceof Level1);

        // Escape in a level returns to the first map.
        game.screen.keyDown(Input.Keys.ESCAPE);
        assertTrue(game.screen instanceof LevelMap);
    }

    @Test
    public void secondMapOpensUpToTheProgressAndTheNext() throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // Finishing level 14 sets progress 14, so icons 12 to 15 are open and 16 to 22 stay
        // locked, which is the id <= progress + 1 rule.
        SuperPlatformer.data.saveLevel(14, 0, 0, 0, 0);
        click(label(game.screen, "Next >"));
        Stage map = game.screen;
        assertTrue(map instanceof LevelMap2);
        // The message names the id that failed.
        for (int id = 12; id <= 22; id++) assertEquals("level " + id, id > 15, icon(map, id).isLocked());

        click(icon(map, 16));
        assertTrue(game.screen == map);
        click(icon(map, 13));
        assertTrue(game.screen instanceof Level13);

        game.screen.keyDown(Input.Keys.ESCAPE);
        assertTrue(game.screen instanceof LevelMap2);
        click(label(game.screen, "< Back"));
        assertTrue(game.screen instanceof LevelMap);
        // The maps left behind are disposed, and their timers end.
        runPostedRunnables();
        assertEquals(0, newTimerThreads(before, 0));
    }

    @Test
    public void withNoLivesAPickOpensTheRewardDialog() throws InterruptedException {
        // With every life taken away, a pick on the first map leads to LevelMap2 showing a
        // RewardDialog, not to the level.
        SuperPlatformer.data.saveLevel(11, 0, 0, 0, 0);
        SuperPlatformer.data.addLife(-Data.MAX_LIVES);
        SuperPlatformer.media = spy(SuperPlatformer.media);
        // Gives the dialog's countdown label a value to show once the timer ticks.
        SuperPlatformer.data.setCountdownToShow(125);
        click(icon(game.screen, 1));
        LevelMap2 map = (LevelMap2) game.screen;
        RewardDialog dialog = find(map, RewardDialog.class).first();
        verify(SuperPlatformer.media).muteAllMusic();
        verify(SuperPlatformer.media).playSound("click");
        // 1.5 s lets the timer tick at least once, but the label stays empty until the posted
        // runnables run.
        Thread.sleep(1500);
        // The timer's ticks change the screen only on the render thread.
        assertTrue(dialog.labelCountdown.getText().isEmpty());
        runPostedRunnables();
        assertFalse(dialog.labelCountdown.getText().isEmpty());

        // Child 2 closes the dialog: it is removed and the music is unmuted.
        click(find(map, RewardDialog.class).first().getChild(2));
        assertEquals(0, find(map, RewardDialog.class).size);
        verify(SuperPlatformer.media).unMuteAllMusic();

        // An icon on the second map opens the dialog again while there are still no lives.
        click(icon(map, 12));
        Array<RewardDialog> dialogs = find(map, RewardDialog.class);
        assertEquals(1, dialogs.size);
        // Child 3 grants the reward: one life, shown as "1" in the map's label, and the map stays
        // the screen.
        click(dialogs.first().getChild(3));
        assertEquals(0, find(map, RewardDialog.class).size);
        assertEquals(1, SuperPlatformer.data.getLives());
        assertEquals("1", map.labelLives.getText().toString());
        assertTrue(game.screen == map);
    }

    @Test
    public void scoresScreenShowsTheTotalsAndGoesBack() {
        // The scores screen must show a label for each of 120, 4, 2 and 1, and a label "3".
        SuperPlatformer.data.saveLevel(3, 120, 4, 2, 1);
        click(label(game.screen, "Scores"));
        Stage scores = game.screen;
        assertTrue(scores instanceof Historial);
        for (String value : new String[] {"120", "4", "1", "2", "3"}) label(scores, value);

        // The point (480, 55), near the bottom centre of the 960×540 screen, is where the scores
        // screen's way back lies.
        click(scores, 480, 55);
        assertTrue(game.screen instanceof LevelMap);
        click(label(game.screen, "Scores"));
        // Escape on the scores screen also returns to the first map.
        game.screen.keyDown(Input.Keys.ESCAPE);
        assertTrue(game.screen instanceof LevelMap);
    }
}
