/*
 * Alarm sort rules, saved in the preferences by constant name.
 */
package net.fenvevo.ytalarm.util.order

/** Sort rules of the alarm list, in the order of R.array.dialog_alarm_order. */
enum class AlarmOrder {
    TIME,
    CREATION_DATE,
    LAST_UPDATED,
}
