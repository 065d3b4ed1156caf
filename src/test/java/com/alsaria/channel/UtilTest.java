/*
 * Checks four small helpers: property lookup, the finance to-do text built from order ids, lookup
 * of a report range by its count of seconds, and stepping back through five-minute time windows.
 */
package com.alsaria.channel;

import com.alsaria.channel.api.ekp.constants.CHANNEL_EKP_FINANCE_TYPE;
import com.alsaria.channel.common.constant.ReportRange;
import com.alsaria.channel.common.po.TimeRange;
import com.alsaria.channel.util.PropertyUtil;
import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.*;

public class UtilTest {

	@Test
	public void readsTrimmedSettingAndMissingAsItIs() {
		// A padded value comes back trimmed. A key that is present with no value gives an empty
		// string, and an absent key gives null rather than throwing.
		assertEquals("value", PropertyUtil.getConstPropertiesByKey("test.padded"));
		assertEquals("", PropertyUtil.getConstPropertiesByKey("jdbc.password"));
		assertNull(PropertyUtil.getConstPropertiesByKey("no.such.key"));
	}

	@Test
	public void financeTodoText() {
		assertEquals("请您处理对账异常订单(订单号:123)", CHANNEL_EKP_FINANCE_TYPE.ProblemOrder.getDescriptionByOrderId("123"));
		assertEquals("给您发送了一条待办(订单号:1,子订单号:2)", CHANNEL_EKP_FINANCE_TYPE.Normal.getDescriptionByOrderId("1", "2"));
	}

	@Test
	public void reportRangeByCount() {
		assertEquals(ReportRange.ONEH, ReportRange.getReportRangeByCount(3600));
		assertNull(ReportRange.getReportRangeByCount(7));
	}

	@Test
	public void previousTimeWindow() {
		// Months in GregorianCalendar start at 0, so this is January. Index 0 gives the window
		// 11:55–12:00, and index 2 steps back two more five-minute windows to 11:45–11:50.
		Calendar end = new GregorianCalendar(2026, 0, 1, 12, 0);
		TimeRange first = new TimeRange(end).preTimeRange(0);
		assertEquals(new GregorianCalendar(2026, 0, 1, 11, 55).getTime(), first.getStart().getTime());
		assertEquals(end.getTime(), first.getEnd().getTime());
		TimeRange third = new TimeRange(end).preTimeRange(2);
		assertEquals(new GregorianCalendar(2026, 0, 1, 11, 45).getTime(), third.getStart().getTime());
		assertEquals(new GregorianCalendar(2026, 0, 1, 11, 50).getTime(), third.getEnd().getTime());
		// Without an end time the result is null, while a negative index throws.
		assertNull(new TimeRange().preTimeRange(1));
		try {
			new TimeRange(end).preTimeRange(-1);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
