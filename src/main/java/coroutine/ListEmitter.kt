/*
 * Forwards Initializers, its items and the given DataUpdater to r0_2.d.
 */
package coroutine

import androidx.fragment.app.r0_2

class ListEmitter(
  private val items: List<Any?>,
) : suspend (DataUpdater) -> Unit {
  override suspend fun invoke(api: DataUpdater) {
    r0_2.d(Initializers, items, api)
  }
}
