/*
 * Copies a collection into an array by iterating it, without trusting the size it reports. When
 * the iterator yields more elements than that size, the array grows by newSize. When it yields
 * fewer, the array is trimmed or its end is marked with null. toArray returns the shared EMPTY
 * array for empty input. toTypedArray fills the caller's array when it is large enough.
 */
package util.collections

/**
 * One zero-length array shared by every empty result from toArray.
 */
@JvmField
val EMPTY = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) return EMPTY
    val iterator = iterator()
    if (!iterator.hasNext()) return EMPTY
    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // Don't trust the reported size: grow when more elements arrive
            result = result.copyOf(newSize(index))
        } else if (!iterator.hasNext()) {
            // Fewer elements than reported: shrink to fit
            return result.copyOf(index)
        }
    }
}

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "UNCHECKED_CAST")
fun <T> Collection<*>.toTypedArray(array: Array<T?>): Array<T?> {
    val size = this.size
    if (size == 0) {
        // A null at index 0 tells the caller that no elements were copied.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    var result: Array<Any?> = if (size <= array.size) {
        array as Array<Any?>
    } else {
        // When the caller's array is too small, a new array is built by reflection with the same
        // component type.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result as Array<T?>
            result = result.copyOf(newSize(index))
        } else if (!iterator.hasNext()) {
            if ((result as Any) === array) {
                // Mark the end of the elements in the caller's array
                array[index] = null
                return array
            }
            // Any array other than the caller's is trimmed to exactly the number of elements read.
            return result.copyOf(index) as Array<T?>
        }
    }
}

private const val MAX_SIZE = Int.MAX_VALUE - 2

/** Grows [size] by about half; falls back to [MAX_SIZE] when the growth overflows. */
private inline fun newSize(size: Int): Int {
    // For example, size 10 gives (31 ushr 1) = 15. If size * 3 overflows, the result is no larger
    // than size, and the branch below takes over.
    var newSize = (size * 3 + 1) ushr 1
    if (newSize <= size) {
        newSize = MAX_SIZE
        // Once size has reached MAX_SIZE, no larger array can be made, so OutOfMemoryError is
        // thrown.
        if (size >= MAX_SIZE) throw OutOfMemoryError()
    }
    return newSize
}
