/*
 * Adapts a ComponentActivity to the ja.a_2 interface so that calling b() reports the activity as
 * fully drawn.
 */
package androidx.activity;

public final class e_2 implements ja.a_2 {
    public final ComponentActivity z;

    public e_2(ComponentActivity z) {
        this.z = z;
    }

    @Override
    public final Object b() {
        z.reportFullyDrawn();
        return null;
    }
}
