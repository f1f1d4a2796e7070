/*
 * Runs under Robolectric to check that PrefClass keeps each of its six stats apart. Every getter
 * reads 0 on a fresh store, and after the values 1 to 6 are written each getter returns its own
 * value, which would fail if two stats shared a key.
 */
package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {

    @Test
    public void storesEachStatUnderItsKey() {
        try {
            Robolectric.buildActivity(SuperPlatformerAndroid.class).create();
        } catch (Throwable noGlEs) {
            // libGDX's initialize needs GL ES, which Robolectric lacks; the context is kept before.
        }
        assertNotNull(SuperPlatformerAndroid.getAppContext());

        int[] before = {PrefClass.getMaxScore(), PrefClass.getMaxBananas(), PrefClass.getMaxDiamantes(),
                PrefClass.getMaxEnemigos(), PrefClass.getMaxPuntos(), PrefClass.getMaxNiveles()};
        assertEquals("[0, 0, 0, 0, 0, 0]", java.util.Arrays.toString(before));

        PrefClass.setHighScore(1);
        PrefClass.setBananas(2);
        PrefClass.setDiamantes(3);
        PrefClass.setEnemigos(4);
        PrefClass.setPuntos(5);
        PrefClass.setNiveles(6);
        int[] after = {PrefClass.getMaxScore(), PrefClass.getMaxBananas(), PrefClass.getMaxDiamantes(),
                PrefClass.getMaxEnemigos(), PrefClass.getMaxPuntos(), PrefClass.getMaxNiveles()};
        assertEquals("[1, 2, 3, 4, 5, 6]", java.util.Arrays.toString(after));
    }
}
