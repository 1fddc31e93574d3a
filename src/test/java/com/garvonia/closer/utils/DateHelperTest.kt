/*
 * Plain JUnit tests, with no Robolectric runner, of DateHelper's date checks and conversions.
 * Dates are built from today in dd/MM/yyyy through dmy, so the ages are exact on whatever day the
 * tests run. As the asserts show, isValidDate gives 0 for an accepted date, 1 for one that is too
 * young or in the future, and 2 for text it cannot read.
 */
package com.garvonia.closer.utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateHelperTest {
    private val dmy = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    @Test
    fun ageCheckAcceptsFourteenYearsRejectsYoungerAndGarbage() {
        val today = LocalDate.now()
        // Exactly fourteen today is accepted; one day later the person is still thirteen and gets
        // 1.
        assertEquals(0, DateHelper.isValidDate(today.minusYears(14).format(dmy)))
        assertEquals(1, DateHelper.isValidDate(today.minusYears(14).plusDays(1).format(dmy)))
        assertEquals(1, DateHelper.isValidDate(today.plusYears(1).format(dmy)))
        // Dashes do not match the expected format, so the result is 2 and not 1.
        assertEquals(2, DateHelper.isValidDate("31-12-2000"))
    }

    @Test
    fun calculateAgeCountsFullYearsAndFallsBackToZero() {
        val today = LocalDate.now()
        assertEquals(30, DateHelper.calculateAge(today.minusYears(30).format(dmy)))
        // One day short of the 30th birthday still gives 29.
        assertEquals(29, DateHelper.calculateAge(today.minusYears(30).plusDays(1).format(dmy)))
        assertEquals(0, DateHelper.calculateAge(null))
        assertEquals(0, DateHelper.calculateAge("no es fecha"))
    }

    @Test
    fun formatDateTurnsDayMonthYearIntoIso() {
        assertEquals("2001-02-03", DateHelper.formatDate("03/02/2001"))
        // As Step3Age joins the fields typed without leading zeros, and isValidDate accepts them
        assertEquals(0, DateHelper.isValidDate("9/4/1999"))
        assertEquals("1999-04-09", DateHelper.formatDate("9/4/1999"))
        assertEquals(DateHelper.calculateAge("09/04/1999"), DateHelper.calculateAge("9/4/1999"))
        // ISO text does not parse as day/month/year, so the result is an empty string.
        assertEquals("", DateHelper.formatDate("2001-02-03"))
    }

    @Test
    fun isSameDayComparesDayAndYear() {
        // Times at both ends of one date count as the same day.
        assertTrue(DateHelper.isSameDay("2024-05-01 00:00:01", "2024-05-01 23:59:59"))
        assertFalse(DateHelper.isSameDay("2024-05-01 10:00:00", "2024-05-02 10:00:00"))
        // The same day and month in different years do not count as the same day.
        assertFalse(DateHelper.isSameDay("2023-05-01 10:00:00", "2024-05-01 10:00:00"))
    }

    @Test
    fun getHourMinShowsStoredUtcInLocalZone() {
        val saved = DateTimeZone.getDefault()
        try {
            // Madrid is UTC+1 in January and UTC+2 in July, so 13:30 UTC shows as 14:30 and then
            // 15:30.
            DateTimeZone.setDefault(DateTimeZone.forID("Europe/Madrid"))
            assertEquals("14:30", DateHelper.getHourMin("2024-01-15 13:30:00"))
            assertEquals("15:30", DateHelper.getHourMin("2024-07-15 13:30:00"))
            // A time with no date part gives an empty string.
            assertEquals("", DateHelper.getHourMin("13:30"))
        } finally {
            // Restored so the zone change does not carry over into other tests in the same JVM.
            DateTimeZone.setDefault(saved)
        }
    }
}
