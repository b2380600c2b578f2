/*
 * A suspending no-argument function whose invocation always throws NullPointerException.
 */
package coroutine

class EmptyCoroutine : suspend () -> Unit {
  override suspend fun invoke() {
    throw NullPointerException()
  }
}
