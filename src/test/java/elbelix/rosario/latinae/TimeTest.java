/*
 * Checks the time text across the one-hour boundary, and the percent and position conversions at
 * zero, the middle and the full length.
 */
package elbelix.rosario.latinae;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeTest {

	@Test
	public void timeTextShowsHoursOnlyWhenThereAreAny() {
		assertEquals("0:00", Time.formatTime(0));
		assertEquals("0:59", Time.formatTime(59999));
		assertEquals("1:05", Time.formatTime(65000));
		assertEquals("59:59", Time.formatTime(3599999));
		assertEquals("1:00:00", Time.formatTime(3600000));
		// 7384000 ms is 2 h plus 184000 ms, that is 3 min 4 s.
		assertEquals("2:03:04", Time.formatTime(7384000));
	}

	@Test
	public void percentAndPositionMeetAtTheirEnds() {
		assertEquals(0, Time.progressOf(0, 10000));
		// 3333 * 100 / 10000 = 33.33, cut to 33 by integer division.
		assertEquals(33, Time.progressOf(3333, 10000));
		assertEquals(100, Time.progressOf(10000, 10000));
		assertEquals(0, Time.positionOf(0, 10000));
		assertEquals(5000, Time.positionOf(50, 10000));
		assertEquals(10000, Time.positionOf(100, 10000));
		// Seven hours of sound: no overflow on the way.
		assertEquals(25200000, Time.positionOf(100, 25200000));
	}
}
