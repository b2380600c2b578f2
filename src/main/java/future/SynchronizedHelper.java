/*
 * Does the same field swaps on AbstractFuture and Waiter by locking the future instead of using
 * atomic updaters. f, g and h each compare one field by reference and replace it only on a match.
 */
package future;

import com.google.android.gms.internal.play_billing.m0_2;

public final class SynchronizedHelper extends m0_2 {
    @Override
    public final boolean f(AbstractFuture abstractFuture, Listener listener, Listener listener2) {
        // The check and the write must both happen inside the lock, so no other f call on the same
        // future can change listeners between them.
        synchronized (abstractFuture) {
            if (abstractFuture.listeners != listener) {
                return false;
            }
            abstractFuture.listeners = listener2;
        }
        return true;
    }

    @Override
    public final boolean g(AbstractFuture abstractFuture, Object obj, Object obj2) {
        synchronized (abstractFuture) {
            if (abstractFuture.value != obj) {
                return false;
            }
            abstractFuture.value = obj2;
        }
        return true;
    }

    @Override
    public final boolean h(AbstractFuture abstractFuture, Waiter waiter, Waiter waiter2) {
        synchronized (abstractFuture) {
            if (abstractFuture.waiters != waiter) {
                return false;
            }
            abstractFuture.waiters = waiter2;
        }
        return true;
    }

    @Override
    public final void w(Waiter waiter, Waiter waiter2) {
        waiter.next = waiter2;
    }

    @Override
    public final void x(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }
}
