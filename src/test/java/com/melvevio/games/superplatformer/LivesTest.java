/*
 * Tests the lives countdown: Util.initCountdown starts a timer that adds lives until the count is
 * full, and a countdown start saved in Data is caught up with when the game is created again.
 */
package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

public class LivesTest extends GameTest {

    @Test
    public void theCountdownGivesALife() throws InterruptedException {
        // The snapshot lets newTimerThreads count only the timers started by this test.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // The waits for 4 and then 5 lives rely on the fresh game starting with 5, so two are
        // taken away here.
        SuperPlatformer.data.addLife(-2);
        Util.initCountdown(1);
        for (int wait = 0; wait < 30 && SuperPlatformer.data.getLives() < 4; wait++) Thread.sleep(100);
        assertEquals(4, SuperPlatformer.data.getLives());
        assertTrue(SuperPlatformer.data.isCountdownRunning());
        // Only the new period's timer is left.
        assertEquals(1, newTimerThreads(before, 1));

        // Started again, the countdown replaces the running one, and the fifth life ends it.
        Util.initCountdown(1);
        for (int wait = 0; wait < 30 && SuperPlatformer.data.getLives() < 5; wait++) Thread.sleep(100);
        assertEquals(0, newTimerThreads(before, 0));
        assertFalse(SuperPlatformer.data.isCountdownRunning());
    }

    @Test
    public void aSavedCountdownResumesOnStart() {
        Data data = SuperPlatformer.data;
        data.addLife(-3);
        // 400,000 ms is 400 s: two full 180 s periods make 360 s, leaving 40 s of the third, so at
        // most 140 s remain. The 2 lives left become 4, and the start moves forward by exactly
        // 360,000 ms.
        long start = System.currentTimeMillis() - 400_000;
        data.setCountdownStart(start);

        // create puts a new Data into SuperPlatformer.data, which is why data is read again below.
        new SuperPlatformer().create();

        // Two whole periods of 180 s gave two lives; 40 s of the third have gone.
        data = SuperPlatformer.data;
        assertEquals(4, data.getLives());
        assertEquals(start + 360_000, data.getCountdownStart());
        assertTrue(data.isCountdownRunning());
        assertTrue(data.getCountdownToShow() <= 140);
    }
}
