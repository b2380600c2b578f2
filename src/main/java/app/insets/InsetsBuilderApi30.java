/*
 * Builder variant whose setInsetsAt converts a type index with InsetTypes.toPlatformType and
 * writes insets.d() for that mask into the inherited platform builder through WindowApi.
 */
package app.insets;

import android.graphics.Insets;

public final class InsetsBuilderApi30 extends WindowInsetsBuilderCompat {

    public InsetsBuilderApi30() {
    }

    public InsetsBuilderApi30(WindowInsetsWrapper insets) {
        super(insets);
    }

    @Override
    public void setInsetsAt(int type, f0.c_2 insets) {
        int inset = InsetTypes.toPlatformType(type);
        Insets platformInsets = insets.d();
        WindowApi.setInsets(builder, inset, platformInsets);
    }
}
