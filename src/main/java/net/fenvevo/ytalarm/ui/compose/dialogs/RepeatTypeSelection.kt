/*
 * Lists the four repeat types, in the order RepeatTypeDialog shows them.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

enum class RepeatTypeSelection {
    ONCE,
    EVERYDAY,
    DAYS,
    DATE
}
