/*
 * Wires the add-video button's listener according to the playlist type, then shows the button.
 */
package net.fenvevo.ytalarm.ui.fragment

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import net.fenvevo.ytalarm.kernel.entity.Playlist

private suspend fun FragmentVideoList.listenFabByPlaylistType(
    playlistType: Playlist.Type?,
    view: View,
    addVideoFab: FloatingActionButton
) {
    when (playlistType) {
        is Playlist.Type.Importing,
        is Playlist.Type.Original,
        null -> listenFabWithOriginalMode()

        is Playlist.Type.CloudPlaylist -> {
            // Only cloud playlists get sync mode, which needs the view's context and the playlist
            // type.
            listenFabWithSyncMode(view.context, playlistType)
        }
    }
    // The button is shown on every branch, once the chosen listener setup has returned.
    addVideoFab.show()
}
