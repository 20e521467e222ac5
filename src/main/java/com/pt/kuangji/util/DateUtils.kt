package com.pt.kuangji.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Milliseconds of the date text read with the given pattern; text that does not match gives 0.
     */
    fun parseTimestamp(date: String, pattern: String): Long {
        return try {
            SimpleDateFormat(pattern, Locale.CHINA).parse(date)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }

    /**
     * Short day label for a chart axis, e.g. "05-01".
     */
    fun formatTimestamp(timestamp: Long): String {
        return SimpleDateFormat("MM-dd", Locale.CHINA).format(Date(timestamp))
    }
}
