/*
 * Builds a Bundle on request, with the constructor's integer choosing the branch and the object
 * being what that branch casts and reads: kind 0 snapshots an activity's result registry, kind 1
 * runs a lifecycle step and returns an empty Bundle, and any other kind delegates to the owner's
 * T().
 */
package androidx.activity;

import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.p0_2;

import java.util.ArrayList;
import java.util.HashMap;

public final class f_2 implements w1.c_2 {
    public final int a;
    public final Object b;

    public f_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Bundle a() {
        int kind = this.a;
        Object owner = this.b;
        switch (kind) {
            case 0: {
                ComponentActivity activity = (ComponentActivity) owner;
                Bundle bundle = new Bundle();
                ActivityResultRegistry registry = activity.K;
                HashMap keyToCode = registry.b;
                // Both lists come from the same unmodified HashMap, so values() and keySet()
                // iterate in matching order and the codes and keys pair up by index.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(keyToCode.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(keyToCode.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(registry.d));
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.g.clone());
                return bundle;
            }

            case 1: {
                c0_2 fragmentActivity = (c0_2) owner;
                int marker = c0_2.X;
                // Repeats c0_2.y until it returns false, then dispatches ON_STOP.
                do {
                } while (c0_2.y(fragmentActivity.S.t(), androidx.lifecycle.o_2.CREATED));
                fragmentActivity.T.i(androidx.lifecycle.n_2.ON_STOP);
                return new Bundle();
            }

            default:
                return ((p0_2) owner).T();
        }
    }
}
