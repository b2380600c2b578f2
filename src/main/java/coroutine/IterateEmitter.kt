/*
 * A suspending transform that passes each source element to d_2.v and, on a match, records an
 * EmptyCoroutine in value; with an empty source it returns its input unchanged.
 */
package coroutine

import androidx.activity.result.d_2

class IterateEmitter(
  private val source: List<Any?>,
  private val value: MutableList<Any?>,
) : suspend (Any?) -> Any? {
  override suspend fun invoke(data: Any?): Any? {
    for (k in source) {
      d_2.v(k)
      // the per-element call always fails with a null dereference
      val matches: Boolean = throw NullPointerException()
      if (matches) {
        value.add(EmptyCoroutine())
        throw NullPointerException()
      }
    }
    return data
  }
}
