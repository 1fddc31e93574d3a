package com.garvonia.closer.utils

import java.time.LocalDateTime
import java.time.Period
import java.time.temporal.ChronoUnit
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateHelper {
    companion object {
        /**
         * Read once when the class loads, so later time-zone changes are not reflected.
         */
        val localTimeZone: DateTimeZone = DateTimeZone.getDefault()
        /**
         * Stored timestamps carry no zone; this formatter parses and prints them as UTC.
         */
        val dateFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZoneUTC()

        fun isSameDay(dateTime1: String, dateTime2: String): Boolean {
            val parsedDate1 = parseToDate(dateTime1)
            val parsedDate2 = parseToDate(dateTime2)
            // Compares the strings as written, with no zone conversion: same year and same day of
            // year.
            val difference = parsedDate1.dayOfYear - parsedDate2.dayOfYear
            return difference == 0 && parsedDate1.year == parsedDate2.year
        }

        fun parseUtcToLocal(dateTimeString: String, dateTimeFormat: DateTimeFormatter): String {
            // Parsed as UTC, then printed in the zone carried by dateTimeFormat, or in UTC if it
            // carries none.
            return org.joda.time.DateTime.parse(dateTimeString, dateFormat).toString(dateTimeFormat)
        }

        fun getNowUtc(): String {
            val time = DateTime(DateTimeZone.UTC)
            return dateFormat.print(time)
        }

        fun getNowUtcReduced(): String {
            // Date part only, in ISO yyyy-MM-dd form, taken in UTC.
            return org.joda.time.LocalDate(DateTimeZone.UTC).toString()
        }

        fun formatDayMonth(dateTime: LocalDateTime): String {
            // Spanish month names, with the day shown without a leading zero.
            val formatter = java.time.format.DateTimeFormatter.ofPattern("d MMMM", Locale("es", "ES"))
            return dateTime.format(formatter)
        }

        fun parseToDate(dateTime: String): LocalDateTime {
            val formatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            return LocalDateTime.parse(dateTime, formatter)
        }

        /**
         * Returns 0 for at least 14 full years, 1 for younger or future dates, and 2 for
         * unparseable input.
         */
        fun isValidDate(dateString: String): Int {
            // Parsear la cadena en formato "dd/MM/yyyy"
            return try {
                val formatter = org.joda.time.format.DateTimeFormat.forPattern("dd/MM/yyyy")
                val date = org.joda.time.DateTime.parse(dateString, formatter)

                // Calcular la diferencia en años entre la fecha ingresada y la fecha actual
                val years = Years.yearsBetween(date, org.joda.time.DateTime.now()).years
                // Determinar si la diferencia cumple con el criterio
                if (years < 14) 1 else 0
            } catch (e: IllegalArgumentException) {
                // Manejar el caso donde la cadena no sea una fecha válida
                2
            }
        }

        /**
         * Null or invalid input returns 0, which cannot be told apart from an age under one year.
         */
        fun calculateAge(dateString: String?): Int {
            val formatter = java.time.format.DateTimeFormatter.ofPattern("d/M/yyyy")
            return try {
                val birthdate = java.time.LocalDate.parse(dateString, formatter)
                val today = java.time.LocalDate.now()
                Period.between(birthdate, today).years
            } catch (e: Exception) {
                // Manejar el caso en que la cadena de fecha no sea válida
                0
            }
        }

        /**
         * Converts dd/MM/yyyy (day and month of one or two digits) to yyyy-MM-dd, or returns "" if
         * the input does not parse.
         */
        fun formatDate(dateString: String): String {
            val formatter = java.time.format.DateTimeFormatter.ofPattern("d/M/yyyy")
            val formatterResult = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")
            return try {
                val date = java.time.LocalDate.parse(dateString, formatter)
                date.format(formatterResult)
            } catch (e: Exception) {
                // Manejar el caso en que la cadena de fecha no sea válida
                ""
            }
        }

        fun today(): String {
            val formatterResult = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")
            return try {
                java.time.LocalDate.now().format(formatterResult)
            } catch (e: Exception) {
                ""
            }
        }
        /**
         * Counts complete years; a future date gives a negative value.
         */
        fun yearsFromToday(date: String): Long {
            val formatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")
            return try {
                val givenDate = java.time.LocalDate.parse(date, formatter)
                val today = java.time.LocalDate.now()
                ChronoUnit.YEARS.between(givenDate, today)
            } catch (e: Exception) {
                // Manejar el caso en que la cadena de fecha no sea válida
                0
            }
        }

        fun getHourMin(date: String): String {
            val formatter = org.joda.time.format.DateTimeFormat.forPattern("HH:mm")
            return try {
                // Reads the stored UTC time and shows the hour in the device's current zone.
                val storedDateTime = org.joda.time.DateTime.parse(date, dateFormat)
                val localDateTime = storedDateTime.withZone(org.joda.time.DateTimeZone.getDefault())
                localDateTime.toString(formatter)
            } catch (e: Exception) {
                // Manejar el caso en que la cadena de fecha no sea válida
                ""
            }
        }
    }
}
