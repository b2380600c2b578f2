/*
 * Transforms dataStore.z under the lock, refusing once initializer.z is set, and persists through
 * store only when the result changes.
 */
package coroutine

class DataUpdater(
  val mutex: za.a_2,
  val initializer: ka.n_2,
  val dataStore: ka.o_2,
  val store: Store
) {
  suspend fun updateData(transform: IterateEmitter): Any? {
    val lock = mutex as za.d_2
    lock.d()
    try {
      if (initializer.z) throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
      val newData = transform(dataStore.z)

      if (newData != dataStore.z) {
        // Written before the cached value is replaced, so a throwing write leaves dataStore.z as
        // it was.
        store.writeData(newData)
        dataStore.z = newData
      }
      return dataStore.z
    } finally {
      lock.e(null)
    }
  }
}
