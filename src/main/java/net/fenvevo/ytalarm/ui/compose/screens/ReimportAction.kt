/*
 * No-argument function that forwards the captured video's id to the reimport callback when
 * invoked.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.VideoUiModel

internal class ReimportAction(private val onReimport: (Long) -> Unit, private val video: VideoUiModel) :
    () -> Unit {
    override fun invoke() {
        onReimport(video.id)
    }
}
