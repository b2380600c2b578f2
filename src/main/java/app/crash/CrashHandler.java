/*
 * On API 26 and 27, A passes the throwable, with the current thread, to whatever
 * getUncaughtExceptionPreHandler returns; at any other API level it does nothing. The reflective
 * lookup runs on the first call in that range. Its outcome, a Method or null, replaces the
 * sentinel in _preHandler so later calls reuse it.
 */
package app.crash;

import android.os.Build;

import ca.j_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import sa.v_2;
import sa.w_2;

/**
 * On API 26 and 27, hands the exception to the platform's uncaught exception
 * pre-handler, which is looked up once by reflection and then cached.
 * */
public final class CrashHandler extends ca.a_2 implements w_2 {
    /**
     * Starts as this, a sentinel meaning not yet looked up; afterwards holds the Method or null,
     * so a failed lookup is never retried.
     */
    private volatile Object _preHandler = this;

    public CrashHandler() {
        super(v_2.z);
    }

    @Override
    public void A(j_2 context, Throwable throwable) throws IllegalAccessException,
            InvocationTargetException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < 28) {
            Method method;
            if (_preHandler != this) method = (Method) _preHandler;
            else {
                final Method method_;
                try {
                    method_ = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // A method that is not public static counts as absent, because it is invoked
                    // below with a null receiver.
                    if (!Modifier.isPublic(method_.getModifiers()) || !Modifier.isStatic(method_.getModifiers()))
                        method = null;
                    else method = method_;
                }
                catch (Throwable _ignored) {
                    method = null;
                }
                _preHandler = method;
            }

            // Only the lookup is guarded; exceptions thrown by invoke propagate out of A.
            var _handler = method != null ? method.invoke(null) : null;
            var h = _handler instanceof Thread.UncaughtExceptionHandler ?
                    (Thread.UncaughtExceptionHandler) _handler : null;

            if (h != null) h.uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
