/*
 * Collects insets into a platform WindowInsets.Builder kept in builder, made by k.g1_2.i or, from
 * a wrapper's existing WindowInsets, by k.g1_2.j. Each setter hands insets.d() and the builder to
 * a k.g1_2 helper, and build() wraps the result of k.g1_2.k in a new WindowInsetsWrapper.
 */
package app.insets;

import android.view.WindowInsets;

public class WindowInsetsBuilderCompat extends WindowInsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderCompat() {
        builder = k.g1_2.i();
    }

    public WindowInsetsBuilderCompat(WindowInsetsWrapper wrapper) {
        super(wrapper);
        WindowInsets insets = wrapper.toWindowInsets();
        // A wrapper whose toWindowInsets is null gets the same k.g1_2.i builder as the no-argument
        // constructor.
        builder = insets != null ? k.g1_2.j(insets) : k.g1_2.i();
    }

    @Override
    public WindowInsetsWrapper build() {
        applyInsetTypes();
        WindowInsetsWrapper wrapper = WindowInsetsWrapper.wrap(null, k.g1_2.k(builder));
        // pendingInsets from the base class is attached after wrapping, so it travels with the
        // built insets.
        wrapper.impl.setOverriddenInsets(this.pendingInsets);
        return wrapper;
    }

    @Override
    public void setSystemWindowInsets(f0.c_2 insets) {
        k.g1_2.C(builder, insets.d());
    }

    @Override
    public void setStableInsets(f0.c_2 insets) {
        k.g1_2.z(builder, insets.d());
    }

    @Override
    public void setMandatorySystemGestureInsets(f0.c_2 insets) {
        k.g1_2.D(builder, insets.d());
    }

    @Override
    public void setTappableElementInsets(f0.c_2 insets) {
        k.g1_2.v(builder, insets.d());
    }

    @Override
    public void setSystemGestureInsets(f0.c_2 insets) {
        k.g1_2.n(builder, insets.d());
    }
}
