/*
 * Writes each delivered item, cast to a4.a_2, into result.A, and sets result.A to null when c
 * reports an error.
 */
package app.util;

import p3.m_2;

import u2.t_2;

public final class ResultSubscriber extends a4.b_2 {
    public final t_2 result;

    public ResultSubscriber(t_2 result) {
        super(2);
        this.result = result;
    }

    @Override
    public final void c(m_2 errorObject) {
        result.A = null;
    }

    @Override
    public final void d(Object item) {
        a4.a_2 ad = (a4.a_2)item;
        result.A = ad;
    }
}
