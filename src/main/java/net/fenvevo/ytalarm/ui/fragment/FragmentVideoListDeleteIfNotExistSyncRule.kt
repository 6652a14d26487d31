/*
 * Applies the delete-if-not-exist sync rule to the cloud playlist, and closes the dialog only
 * after that suspending update returns.
 */
package net.fenvevo.ytalarm.ui.fragment

import android.content.DialogInterface
import android.view.View
import net.fenvevo.ytalarm.kernel.entity.Playlist

private suspend fun FragmentVideoList.setSyncRuleDeleteIfNotExist(
    view: View,
    dialog: DialogInterface
) {
    updateCloudPlaylistSyncRule(view, Playlist.SyncRule.DELETE_IF_NOT_EXIST)
    dialog.dismiss()
}
