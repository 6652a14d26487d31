/*
 * Orders videos by creation time in milliseconds, with the earliest first.
 */
package net.fenvevo.ytalarm.ui.fragment

import net.fenvevo.ytalarm.kernel.entity.Video
import kotlin.Comparator

class VideoCreationDateComparator : Comparator<Video> by compareBy<Video>({ it.creationDate.timeInMillis })
