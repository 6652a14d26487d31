/*
 * Converts between Calendar and epoch milliseconds for Room; a read builds a new Calendar in the
 * device's default time zone and locale, set to the stored instant.
 */
package net.fenvevo.ytalarm.datasource.converter

import androidx.room.TypeConverter
import java.util.Calendar

/**
 * Calendar <-> epoch milliseconds. null maps to null both ways; the DAOs turn a null read into an
 * error for their non-null date columns.
 */
class CalendarConverter {
    @TypeConverter
    fun toLong(calendar: Calendar?): Long? = calendar?.timeInMillis

    @TypeConverter
    fun fromLong(millis: Long?): Calendar? =
        millis?.let { Calendar.getInstance().apply { timeInMillis = it } }
}
