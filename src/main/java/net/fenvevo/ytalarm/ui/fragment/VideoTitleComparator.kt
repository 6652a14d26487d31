/*
 * Orders videos by the natural ascending order of their titles.
 */
package net.fenvevo.ytalarm.ui.fragment

import net.fenvevo.ytalarm.kernel.entity.Video
import kotlin.Comparator

class VideoTitleComparator : Comparator<Video> by compareBy<Video>({ it.title })
