/*
 * Returns the calling thread's ThreadLocalRandom as its Random, first passing it to q5.a_2.f with
 * the label "current(...)".
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import la.a_2;

public final class ThreadRandomProvider extends a_2 {
    @Override
    public final Random a() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        q5.a_2.f("current(...)", current);
        return current;
    }
}
