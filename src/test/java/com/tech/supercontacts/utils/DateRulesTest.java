/*
 * Checks two date helpers against the real clock. timeIsAllow must accept a year and 1-based month
 * up to the current one and reject later ones. DateHelper's today and yesterday strings, its
 * timestamp text and its relative labels must agree with each other.
 */
package com.tech.supercontacts.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class DateRulesTest {

    @Test
    public void pickedMonthsMayNotLieInTheFuture() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 gives the 1-based month that timeIsAllow takes:
        // in March, MONTH is 2 and month is 3.
        int month = now.get(Calendar.MONTH) + 1;
        assertTrue(DateTimeUtils.timeIsAllow(year, month));
        assertTrue(DateTimeUtils.timeIsAllow(year - 1, 12));
        assertFalse(DateTimeUtils.timeIsAllow(year + 1, 1));
        // In December month + 1 would be 13, which is not a month, so this case is skipped and
        // only the next-year case covers the future then.
        if (month < 12) {
            assertFalse(DateTimeUtils.timeIsAllow(year, month + 1));
        }
    }

    @Test
    public void postDaysMatchTodayAndYesterdayAsTheHistoryListComparesThem() {
        long now = System.currentTimeMillis();
        assertEquals(DateHelper.getTodayDate(), DateHelper.timeStampToStr(now).substring(0, 10));
        assertEquals(DateHelper.getYesterdayDate(), DateHelper.timeStampToStr(now - 24L * 3600 * 1000).substring(0, 10));
        assertEquals("刚刚", DateHelper.spStandarTime(DateHelper.timeStampToStr(now)));
        // A time long past is shown as its yyyy-MM-dd date alone, with the clock part cut off.
        assertEquals("2001-02-03", DateHelper.spStandarTime("2001-02-03 04:05:06"));
    }
}
