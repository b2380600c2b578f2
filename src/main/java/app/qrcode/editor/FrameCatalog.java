/*
 * Builds a fixed table of fifteen Frame entries once, in the static initializer, and publishes it
 * through FRAMES. Each entry's first argument equals its array index, so an id from an entry also
 * finds it in FRAMES. Entries are positional: id, thumbnail drawable, layout, an int, a fraction,
 * background drawable, the set of allowed BackgroundShape values, a boolean, a shape from that
 * set, and a trailing float. Every set contains TRANSPARENT, and entries whose set holds SQUARE
 * pass SQUARE as the shape while the rest pass FILL.
 */
package app.qrcode.editor;

import kotlin.collections.SetsKt;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.Frame;

/**
 * Only static members are declared here, so the class works as a holder and is not instantiated.
 */
public abstract class FrameCatalog {
    /**
     * The reference is final but the slots are not, and every reader shares this one array
     * instance.
     */
    public static final Frame[] FRAMES;

    static {
        // Length 15 matches indices 0 through 14, all assigned below; a slot left unassigned would
        // stay null.
        Frame[] frames = new Frame[15];

        // Unlike the others, frame 0 uses the thumbnail x, a layout outside the v2_ series,
        // qr_no_frame_bg as background, and a trailing float of 0.0F although ROUNDED is allowed.
        frames[0] = new Frame(
                0,
                R.drawable.x,
                R.layout.frame_0,
                20,
                0.125F,
                R.drawable.qr_no_frame_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.SQUARE,
                        BackgroundShape.ROUNDED,
                        BackgroundShape.TRANSPARENT
                }),
                true,
                BackgroundShape.SQUARE,
                0.0F
        );
        // Entries that leave the rounded radius at Frame's default give 25.0F, the value Kotlin's
        // default argument holds.
        frames[1] = new Frame(
                1,
                R.drawable.frame1_thumb,
                R.layout.v2_frame1,
                20,
                0.175F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.FILL,
                        BackgroundShape.TRANSPARENT
                }),
                false,
                BackgroundShape.FILL,
                25.0F
        );
        // Same arguments as frame 1 except the thumbnail and layout and a trailing float of 10.0F.
        frames[2] = new Frame(
                2,
                R.drawable.frame2_thumb,
                R.layout.v2_frame2,
                20,
                0.175F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.FILL,
                        BackgroundShape.TRANSPARENT
                }),
                false,
                BackgroundShape.FILL,
                10.0F
        );
        // Frames 3 and 4 differ only in id, thumbnail and layout; both allow four shapes and pass
        // SQUARE.
        frames[3] = new Frame(
                3,
                R.drawable.frame3_thumb,
                R.layout.v2_frame3,
                20,
                0.125F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.SQUARE,
                        BackgroundShape.ROUNDED,
                        BackgroundShape.FILL,
                        BackgroundShape.TRANSPARENT
                }),
                false,
                BackgroundShape.SQUARE,
                25.0F
        );
        frames[4] = new Frame(
                4,
                R.drawable.frame4_thumb,
                R.layout.v2_frame4,
                20,
                0.125F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.SQUARE,
                        BackgroundShape.ROUNDED,
                        BackgroundShape.FILL,
                        BackgroundShape.TRANSPARENT
                }),
                false,
                BackgroundShape.SQUARE,
                25.0F
        );
        // Same as frame 3 except that FILL is left out of the set and the boolean is true.
        frames[5] = new Frame(
                5,
                R.drawable.frame5_thumb,
                R.layout.v2_frame5,
                20,
                0.125F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.SQUARE,
                        BackgroundShape.ROUNDED,
                        BackgroundShape.TRANSPARENT
                }),
                true,
                BackgroundShape.SQUARE,
                25.0F
        );
        // Takes 22 and 0.15F, values no other entry pairs, with only FILL and TRANSPARENT allowed
        // and a trailing 0.0F.
        frames[6] = new Frame(
                6,
                R.drawable.frame6_thumb,
                R.layout.v2_frame6,
                22,
                0.15F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.FILL,
                        BackgroundShape.TRANSPARENT
                }),
                false,
                BackgroundShape.FILL,
                0.0F
        );
        // Matches frame 3 except the int argument, 30 instead of 20.
        frames[7] = new Frame(
                7,
                R.drawable.frame7_thumb,
                R.layout.v2_frame7,
                30,
                0.125F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.SQUARE,
                        BackgroundShape.ROUNDED,
                        BackgroundShape.FILL,
                        BackgroundShape.TRANSPARENT
                }),
                false,
                BackgroundShape.SQUARE,
                25.0F
        );
        // Matches frame 3 except the int 26 and the boolean true.
        frames[8] = new Frame(
                8,
                R.drawable.frame8_thumb,
                R.layout.v2_frame8,
                26,
                0.125F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.SQUARE,
                        BackgroundShape.ROUNDED,
                        BackgroundShape.FILL,
                        BackgroundShape.TRANSPARENT
                }),
                true,
                BackgroundShape.SQUARE,
                25.0F
        );
        // Carries the largest trailing float, 50.0F, and the fraction 0.175F that only frames 1
        // and 2 share.
        frames[9] = new Frame(
                9,
                R.drawable.frame9_thumb,
                R.layout.v2_frame9,
                28,
                0.175F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.FILL,
                        BackgroundShape.TRANSPARENT
                }),
                true,
                BackgroundShape.FILL,
                50.0F
        );
        // Same int, set and boolean as frame 9, but 0.15F and a trailing 0.0F.
        frames[10] = new Frame(
                10,
                R.drawable.frame10_thumb,
                R.layout.v2_frame10,
                28,
                0.15F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.FILL,
                        BackgroundShape.TRANSPARENT
                }),
                true,
                BackgroundShape.FILL,
                0.0F
        );
        // Matches frame 7 except the boolean true, and frame 8 except the int 30.
        frames[11] = new Frame(
                11,
                R.drawable.frame11_thumb,
                R.layout.v2_frame11,
                30,
                0.125F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.SQUARE,
                        BackgroundShape.ROUNDED,
                        BackgroundShape.FILL,
                        BackgroundShape.TRANSPARENT
                }),
                true,
                BackgroundShape.SQUARE,
                25.0F
        );
        // Matches frame 5 except the int, 26 instead of 20.
        frames[12] = new Frame(
                12,
                R.drawable.frame12_thumb,
                R.layout.v2_frame12,
                26,
                0.125F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.SQUARE,
                        BackgroundShape.ROUNDED,
                        BackgroundShape.TRANSPARENT
                }),
                true,
                BackgroundShape.SQUARE,
                25.0F
        );
        // Like frame 6 in its set and trailing 0.0F, but with 30 and 0.125F.
        frames[13] = new Frame(
                13,
                R.drawable.frame13_thumb,
                R.layout.v2_frame13,
                30,
                0.125F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.FILL,
                        BackgroundShape.TRANSPARENT
                }),
                false,
                BackgroundShape.FILL,
                0.0F
        );
        // Differs from frame 12 only in the int 30 and the boolean false.
        frames[14] = new Frame(
                14,
                R.drawable.frame14_thumb,
                R.layout.v2_frame14,
                30,
                0.125F,
                R.drawable.qr_generated_bg,
                SetsKt.setOf(new BackgroundShape[]{
                        BackgroundShape.SQUARE,
                        BackgroundShape.ROUNDED,
                        BackgroundShape.TRANSPARENT
                }),
                false,
                BackgroundShape.SQUARE,
                25.0F
        );

        // Assigned last, so if any Frame constructor throws, FRAMES is never set and class
        // initialization fails with ExceptionInInitializerError.
        FRAMES = frames;
    }
}
