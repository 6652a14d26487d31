/*
 * Builds the navigation action from the playlist screen to the video list. It carries one playlist
 * id argument in a Bundle.
 */
package net.fenvevo.ytalarm.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import net.fenvevo.ytalarm.R

class FragmentPlaylistDirections private constructor() {
    /**
     * The default is 0 here, unlike the -1 default used for alarm ids.
     */
    private data class ActionPlaylistFragmentToVideoListFragment(
        val playlistId: Long = 0
    ) : NavDirections {
        override fun getActionId() = R.id.action_PlaylistFragment_to_VideoListFragment

        @Suppress("SyntheticAccessor")
        override fun getArguments() =
            Bundle().apply {
                // The receiving screen must read the same key to get this id.
                putLong("playlistId", this@ActionPlaylistFragmentToVideoListFragment.playlistId)
            }
    }

    companion object {
        fun actionPlaylistFragmentToVideoListFragment(playlistId: Long = 0): NavDirections =
            ActionPlaylistFragmentToVideoListFragment(playlistId)
    }
}
