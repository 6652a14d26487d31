/*
 * Video sort rules, saved in the preferences by constant name.
 */
package net.fenvevo.ytalarm.util.order

/** Sort rules of the video lists, in the order of R.array.dialog_video_order. */
enum class VideoOrder {
    TITLE,
    CREATION_DATE,
}
