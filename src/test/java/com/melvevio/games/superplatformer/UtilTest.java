/*
 * Unit checks of Util's helpers with no game started: hashing, text formatting, null-or-empty
 * checks, int and bool conversion, time arithmetic and stream copying.
 */
package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class UtilTest {

    @Test
    public void hashesAndTexts() {
        // The standard MD5 test vector for "abc", given as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Util.getMD5("abc"));
        // 999.7 gives "999 m", so metres are cut down and not rounded; 1500 switches to "1.5 km".
        assertEquals("999 m", Util.getTextDistance(999.7f));
        assertEquals("1.5 km", Util.getTextDistance(1500f));
        assertEquals("Hola", Util.upperCaseFirstLetter("hola"));
        assertTrue(Util.isNullOrEmpty(null));
        assertTrue(Util.isNullOrEmpty(""));
        assertFalse(Util.isNullOrEmpty(" "));
        // Any nonzero int counts as true, not only 1.
        assertTrue(Util.IntToBool(2));
        assertFalse(Util.IntToBool(0));
        assertEquals(1, Util.BoolToInt(true));
    }

    @Test
    public void times() {
        assertEquals("2:05", Util.secondsToMinutesAndSeconds(125));
        // 3725 s is 1 h 2 min 5 s, and it also gives "2:05", so hours are dropped.
        assertEquals("2:05", Util.secondsToMinutesAndSeconds(3725));
        Date start = new Date(1_000_000);
        // A 65 s gap gives "1:5", with the seconds not padded. secondsBetweenDates returns the
        // first date minus the second, which is -65.
        assertEquals("1:5", Util.timeBetweenDates(start, new Date(1_065_000)));
        assertEquals(-65, Util.secondsBetweenDates(start, new Date(1_065_000)));

        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 15, 13, 45, 10);
        Calendar midnight = Calendar.getInstance();
        // removeTime keeps the day and sets the hour, minute, second and millisecond to zero.
        midnight.setTime(Util.removeTime(day.getTime()));
        assertEquals(15, midnight.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) + midnight.get(Calendar.MINUTE)
                + midnight.get(Calendar.SECOND) + midnight.get(Calendar.MILLISECOND));
    }

    @Test
    public void copiesAStreamWhole() {
        byte[] data = new byte[3000];
        // The values wrap at 256 into signed bytes, so dropped or reordered chunks would change
        // the output.
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Util.copyStream(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
    }
}
