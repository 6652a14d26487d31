/*
 * Shows a multi-choice dialog of playlists. When the user confirms, it adds the given video ids to
 * each chosen playlist through the fragment's playlist view model. The lookup starts in the
 * callback and is awaited in a coroutine tied to the fragment's lifecycle. Choosing id 0 also
 * inserts a new playlist holding only those videos.
 */
package net.fenvevo.ytalarm.util.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.ui.adapter.MultiChoiceVideoListAdapter
import net.fenvevo.ytalarm.ui.dialog.DialogMultiChoiceVideo
import net.fenvevo.ytalarm.viewmodel.PlaylistViewContainer

suspend fun <T> showInsertVideoToPlaylistsDialog(
    fragment: T,
    playlists: List<MultiChoiceVideoListAdapter.DisplayData<Long>>,
    selectedVideoId: Iterable<Long>,
    tag: String
) where T: Fragment, T: PlaylistViewContainer {
    DialogMultiChoiceVideo(playlists) { _, selectedId ->
        val targetIdList = selectedId.toList()
        val dataAsync = fragment.playlistViewModel.getFromIdsAsync(targetIdList)
        fragment.lifecycleScope.launch {
            val dataList = dataAsync.await()
            val updatedDataList = dataList.map {
                // distinct drops appended ids the playlist already holds, keeping each first
                // occurrence, so the existing order stays.
                it.copy(videos = (it.videos + selectedVideoId).distinct())
            }.toList()
            fragment.playlistViewModel.update(updatedDataList)
            // insert all videos if target playlist included prepared playlist
            if(0L in targetIdList) {
                val allVideoPlaylist = updateThumbnail(
                    Playlist(videos = selectedVideoId.toList())
                )
                // updateThumbnail can return null, and then nothing is inserted.
                if(allVideoPlaylist != null) {
                    fragment.playlistViewModel.insertAsync(allVideoPlaylist)
                }
            }
        }
    }.show(fragment.childFragmentManager, tag)
}
