/*
 * Ignores the scope argument and returns selector applied to the stored receiver.
 */
package coroutine

class ScopedCoroutine(
  private val receiver: Any?,
  private val selector: suspend (Any?) -> Any?
) : suspend (sa.x_2) -> Any? {
  override suspend fun invoke(scope: sa.x_2): Any? {
    return selector(receiver)
  }
}
