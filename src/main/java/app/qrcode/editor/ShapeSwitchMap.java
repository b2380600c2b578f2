/*
 * Builds a table indexed by BackgroundShape ordinal once, when the class loads.
 */
package app.qrcode.editor;

// Maps each background shape to its case number in switch statements.
public abstract class ShapeSwitchMap {

    /**
     * Entries run 1 to 4 in the order square, rounded, fill, transparent; any other shape keeps 0.
     */
    public static final int[] $SwitchMap$app$qrcode$editor$BackgroundShape;

    static {
        int[] map = new int[BackgroundShape.values().length];
        // Each entry has its own guard, so a missing constant skips only its own entry.
        try {
            map[BackgroundShape.SQUARE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BackgroundShape.ROUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BackgroundShape.FILL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BackgroundShape.TRANSPARENT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$qrcode$editor$BackgroundShape = map;
    }
}
