package app.insets

import android.view.View
import android.view.ViewGroup

/**
 * A [Sequence] which yields [rootView] and then recursively iterates through all of its descendant views.
 * This performs a depth-first traversal.
 */
internal class ViewWalker(private val rootView: View) : Sequence<View> {
    override fun iterator(): Iterator<View> = iterator<View> {
        // The root comes first, so a plain View gives a sequence of one element.
        yield(rootView)
        if (rootView is ViewGroup) {
            yieldAll(ViewTreeWalker(rootView))
        }
    }
}
