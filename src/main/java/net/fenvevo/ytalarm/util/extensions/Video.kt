/*
 * Sorts a video list by a VideoOrder rule, reversing the rule's comparator to get descending
 * order.
 */
package net.fenvevo.ytalarm.util.extensions

import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.ui.fragment.VideoCreationDateComparator
import net.fenvevo.ytalarm.ui.fragment.VideoTitleComparator
import net.fenvevo.ytalarm.util.order.VideoOrder

/** The videos sorted by [orderRule], ascending when [orderUp]. */
fun List<Video>.sorted(orderRule: VideoOrder, orderUp: Boolean): List<Video> {
    val comparator = when (orderRule) {
        VideoOrder.TITLE -> VideoTitleComparator()
        VideoOrder.CREATION_DATE -> VideoCreationDateComparator()
    }
    // sortedWith is stable, so videos that compare equal keep their list order in both directions.
    return sortedWith(if (orderUp) comparator else comparator.reversed())
}
