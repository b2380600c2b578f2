// Kotlin-coroutines and OkHttp internals that R8 merged into QrUtilsKt.kt. Nothing in the app calls
// them, so this file is left out of the build (see /work/tools/extra-excludes.txt and the README).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.qrcode.util

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import okhttp3.HttpUrl

/**
 * Each marker is compared by identity (===) elsewhere in this file, so the string only labels it.
 */
@JvmField
val NO_DECISION = f4.d_2("NO_DECISION", 3)

@JvmField
val CLOSED = f4.d_2("CLOSED", 3)

@JvmField
val UNDEFINED = f4.d_2("UNDEFINED", 3)

@JvmField
val REUSABLE_CLAIMED = f4.d_2("REUSABLE_CLAIMED", 3)

@JvmField
val CONDITION_FALSE = f4.d_2("CONDITION_FALSE", 3)

@JvmField
val NO_THREAD_ELEMENTS = f4.d_2("NO_THREAD_ELEMENTS", 3)

suspend fun e5.n_2.awaitTask(): Any? {
    // When e() is true the outcome is read without suspending. A non-null c() is thrown first,
    // then a set d becomes a CancellationException, and only otherwise is d() returned.
    if (e()) {
        val exception = c()
        if (exception != null) throw exception
        if (d) throw CancellationException("Task $this was cancelled normally.")
        return d()
    }
    return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        val cancellable = sa.g_2(1, continuation.intercepted())
        cancellable.t()
        b.e(e5.l_2(ab.a_2.z, ab.b_2(cancellable)))
        m()
        // Per suspendCoroutineUninterceptedOrReturn, this value is either the immediate result or
        // COROUTINE_SUSPENDED.
        cancellable.s()
    }
}

/**
 * Walks the segment list forward until a segment with at least the given id is reached,
 * appending new segments where the list ends. Returns [CLOSED] when the list was closed.
 */
fun findSegment(start: xa.t_2, id: Long, createNewSegment: (Long, xa.t_2) -> xa.t_2): Any {
    var current = start
    // A segment whose c() is true is passed over even when its id is high enough.
    while (current.B < id || current.c()) {
        val next = xa.d_2.z.get(current)
        if (next === CLOSED) {
            return CLOSED
        }
        val nextSegment = next as xa.t_2?
        if (nextSegment == null) {
            val newTail = createNewSegment(current.B + 1L, current)
            // Only the thread whose compareAndSet succeeds links newTail. A loser retries with the
            // next value another thread stored.
            if (xa.d_2.z.compareAndSet(current, null, newTail)) {
                if (current.c()) {
                    current.d()
                }
                current = newTail
            }
            continue
        }
        current = nextSegment
    }
    return current
}

@Suppress("UNCHECKED_CAST")
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // Every handler is tried in turn. ExceptionSuccessfullyProcessed from any of them ends
    // handling at once.
    for (handler in xa.f_2.a as Collection<sa.w_2>) {
        try {
            (handler as ta.b_2).A(context, exception)
        } catch (processed: ExceptionSuccessfullyProcessed) {
            return
        } catch (t: Throwable) {
            // A handler that rethrows the same exception reports it as is. Any other failure is
            // wrapped with the original attached as suppressed.
            val reported = if (exception === t) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", t).also {
                    it.addSuppressed(exception)
                }
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
        }
    }
    // Reached only if no handler signalled ExceptionSuccessfullyProcessed. A failure to attach the
    // diagnostic is ignored so the report below still happens.
    try {
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (ignored: Throwable) {
    }
    val thread = Thread.currentThread()
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}

fun requestPath(url: HttpUrl): String {
    val pathStart = url.scheme.length + 3
    val fullUrl = url.toString()
    val slash = fullUrl.indexOf('/', pathStart)
    val path = fullUrl.substring(slash, bb.b_2.g(slash, fullUrl.length, fullUrl, "?#"))
    val query = url.encodedQuery
    // The query is appended again from encodedQuery, so it keeps its encoded form.
    return if (query != null) "$path?$query" else path
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    if (oldState !is xa.y_2) {
        val element = context.fold(null, xa.w_2.C) as Any
        androidx.activity.result.d_2.v(element)
        throw NullPointerException()
    }
    val elements = oldState.b
    val last = elements.size - 1
    if (last >= 0) {
        // A stored thread context element cannot be restored here
        throw NullPointerException()
    }
}

/**
 * Resumes [continuation] with [result], dispatching it when its dispatcher needs that and
 * otherwise running it on the current thread's event loop.
 */
fun resumeCancellableWith(
    continuation: Continuation<Any?>,
    result: Result<Any?>,
    onCancellation: ((Throwable) -> Unit)?
) {
    if (continuation is xa.g_2) {
        val exception = result.exceptionOrNull()
        val state: Any? = if (exception == null) {
            if (onCancellation != null) {
                sa.q_2(result.getOrNull(), onCancellation)
            } else {
                result.getOrNull()
            }
        } else {
            sa.p_2(exception, false)
        }
        val dispatcher = continuation.C
        val delegate = continuation.D
        delegate.context
        // In this branch the state and mode 1 are stored on the continuation before it is handed
        // to the dispatcher.
        if (dispatcher.B()) {
            continuation.E = state
            continuation.B = 1
            val context = delegate.context
            continuation.C.A(context, continuation)
        } else {
            val eventLoop = sa.p1_2.a()
            // An unconfined loop is already running: queue instead of nesting
            if (eventLoop.B >= 4294967296L) {
                continuation.E = state
                continuation.B = 1
                var queue = eventLoop.D
                if (queue == null) {
                    queue = aa.g_2()
                    eventLoop.D = queue
                }
                queue.h(continuation)
            } else {
                // Every exit, normal or by a rethrown error, reaches a matching eventLoop.C(true)
                // for this E(true).
                eventLoop.E(true)
                try {
                    val job = delegate.context[sa.v_2.A] as sa.w0_2?
                    if (job != null && !job.a()) {
                        val cancellation = (job as sa.e1_2).w()
                        continuation.b(state, cancellation)
                        continuation.e(createFailure(cancellation))
                    } else {
                        val countOrElement = continuation.F
                        val context = delegate.context
                        val oldValue = updateThreadContext(context, countOrElement)
                        // NO_THREAD_ELEMENTS means no thread context was installed, so there is
                        // nothing to restore afterwards.
                        val undispatched: sa.r1_2? = if (oldValue !== NO_THREAD_ELEMENTS) {
                            com.google.android.gms.internal.play_billing.m0_2.D(delegate, context, oldValue)
                        } else {
                            null
                        }
                        try {
                            delegate.resumeWith(result)
                        } finally {
                            // The thread context is restored only when there is no undispatched
                            // record, or when U() reports it.
                            if (undispatched == null || undispatched.U()) {
                                restoreThreadContext(context, oldValue)
                            }
                        }
                    }
                    while (eventLoop.G()) {
                    }
                } catch (e: Throwable) {
                    try {
                        continuation.h(e, null)
                    } catch (fatal: Throwable) {
                        eventLoop.C(true)
                        throw fatal
                    }
                }
                eventLoop.C(true)
            }
        }
    } else {
        continuation.resumeWith(result)
    }
}

fun getSystemLongProperty(name: String, default: Long, min: Long, max: Long): Long {
    // A missing property, or one hidden by a SecurityException, yields the default, which is not
    // range-checked.
    val value = getSystemProperty(name) ?: return default
    val parsed = value.toLongOrNull()
        ?: error("System property '$name' has unrecognized value '$value'")
    // Non-numeric or out-of-range values throw IllegalStateException through error().
    if (parsed !in min..max) error("System property '$name' should be in range $min..$max, but is '$parsed'")
    return parsed
}

/**
 * With min 1 by default, 0 is rejected. toInt() cannot overflow because max is an Int.
 */
fun getSystemIntProperty(name: String, default: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
    getSystemLongProperty(name, default.toLong(), min.toLong(), max.toLong()).toInt()

private fun getSystemProperty(name: String): String? {
    return try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        null
    }
}

fun getThreadContextCount(context: CoroutineContext): Any {
    return context.fold(0, xa.w_2.B)!!
}

fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    val count = countOrElement ?: getThreadContextCount(context)
    // Identity works here because Integer.valueOf caches small values, so every boxed 0 is the
    // same object.
    if (count === Integer.valueOf(0)) {
        return NO_THREAD_ELEMENTS
    }
    if (count !is Int) {
        androidx.activity.result.d_2.v(count)
        throw NullPointerException()
    }
    return context.fold(xa.y_2(context, count), xa.w_2.D)
}
