/*
 * Checks conversion between CivilDate and the two Persian converters, a lookup table and an
 * algorithm, by way of the JDN each one produces.
 */
package alibaba.calendar.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The calendar's own converters: Gregorian days to Persian days and back. */
public class DateConversionTest {

    /**
     * For one Gregorian date and its expected Persian date, both converters must agree in both
     * directions, and CivilDate must round-trip through the JDN.
     */
    private static void assertPersian(int gy, int gm, int gd, int py, int pm, int pd) {
        long jdn = new CivilDate(gy, gm, gd).toJdn();
        int[] expected = {py, pm, pd};
        assertArrayEquals(expected, LookupTableConverter.INSTANCE.fromJdn(jdn));
        assertArrayEquals(expected, AlgorithmicConverter.INSTANCE.fromJdn(jdn));
        assertEquals(jdn, LookupTableConverter.INSTANCE.toJdn(py, pm, pd));
        assertEquals(jdn, AlgorithmicConverter.INSTANCE.toJdn(py, pm, pd));
        assertEquals(new CivilDate(gy, gm, gd), new CivilDate(jdn));
    }

    @Test
    public void persianNewYearAcrossTheGregorianYear() {
        assertPersian(2021, 3, 21, 1400, 1, 1);
        assertPersian(2020, 12, 31, 1399, 10, 11);
        assertPersian(2021, 1, 1, 1399, 10, 12);
    }

    @Test
    public void leapYearEndsOnThirtiethEsfand() {
        assertPersian(2021, 3, 20, 1399, 12, 30);
        assertPersian(2024, 2, 29, 1402, 12, 10);
    }

    @Test
    public void lookupTableFollowsTheObservedLeapYear1403() {
        // The table maps 20 March 2025 to 1403-12-30 and puts 1404-01-01 on the next JDN; only the
        // table is checked for this year.
        long jdn = new CivilDate(2025, 3, 20).toJdn();
        assertArrayEquals(new int[] {1403, 12, 30}, LookupTableConverter.INSTANCE.fromJdn(jdn));
        assertEquals(jdn + 1, LookupTableConverter.INSTANCE.toJdn(1404, 1, 1));
    }
}
