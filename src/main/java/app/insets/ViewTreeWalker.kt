package app.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach

/**
 * A [Sequence] over all descendants of [rootGroup] (not the group itself), depth-first.
 */
internal class ViewTreeWalker(private val rootGroup: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = iterator {
        rootGroup.forEach {
            yield(it)
            if (it is ViewGroup) {
                // Nested walkers yield each group's children before the next sibling, so order is
                // depth-first and lazy.
                yieldAll(ViewTreeWalker(it))
            }
        }
    }
}
