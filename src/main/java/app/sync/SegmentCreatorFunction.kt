/*
 * A two-argument function that builds a MyCarsArchiveFragment from a Long and an optional previous
 * instance, always passing 0 as the third constructor argument.
 */
package app.sync

import kotlin.jvm.internal.j_2

object SegmentCreatorFunction :
    j_2(2, MyCarsAllFragment::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1),
    Function2<Long, MyCarsArchiveFragment?, MyCarsArchiveFragment> {
    override fun invoke(p1: Long, prev: MyCarsArchiveFragment?): MyCarsArchiveFragment {
        val a = MyCarsAllFragment.a
        return MyCarsArchiveFragment(p1, prev, 0)
    }
}
