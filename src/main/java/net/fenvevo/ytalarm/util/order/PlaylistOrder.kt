/*
 * Playlist sort rules, saved in the preferences by constant name.
 */
package net.fenvevo.ytalarm.util.order

/** Sort rules of the playlist list, in the order of R.array.dialog_playlist_order. */
enum class PlaylistOrder {
    TITLE,
    CREATION_DATE,
    LAST_UPDATED,
}
