/*
 * Builds a Handler on the main looper whose messages are marked asynchronous, using reflection to
 * reach the factory or constructor that sets this. When the companion is first loaded, it builds
 * one such handler and wraps it in MainHandlerHolder, turning any thrown error into null.
 */
package app.crash

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class HandlerCompat {
    companion object {
        init {
            // Built once up front; a failure is swallowed and yields null
            runCatching {
                MainHandlerHolder(
                    createMainHandler(
                        mainLooper =
                            Looper.getMainLooper(),
                    ),
                )
            }.getOrNull()
        }

        @Volatile
        private var choreographer: Choreographer? = null

        @JvmStatic
        @SuppressLint(
            "BlockedPrivateApi",
            "DiscouragedPrivateApi",
        )
        fun createMainHandler(
            mainLooper: Looper,
        ): Handler {
            return if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            ) {
                // From API 28, the static Handler.createAsync(Looper) is called through
                // reflection. Asynchronous messages are not held back by synchronization barriers.
                Handler::class.java
                    .getDeclaredMethod(
                        "createAsync",
                        Looper::class.java,
                    ).invoke(
                        null,
                        mainLooper,
                    ) as Handler
            } else {
                // Below API 28, the (Looper, Callback, boolean) constructor is looked up;
                // Boolean::class.java is the primitive boolean type, which matches that signature.
                val constructor = try {
                    Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.java,
                        )
                } catch (e: NoSuchMethodException) {
                    // If that constructor is missing, a plain synchronous handler is returned
                    // instead.
                    return Handler(mainLooper)
                }
                // Passes no callback and true for async; reflection errors other than the missing
                // constructor reach the caller.
                constructor.newInstance(
                    mainLooper,
                    null,
                    true,
                )
            }
        }
    }
}
