/*
 * Holds one constant string, the default label for a frame.
 */
package vn.ixvavex.qrcodegenerator.model;

public final class FrameKt {

    public static final String DEFAULT_FRAME_LABEL = "Scan me";
}
