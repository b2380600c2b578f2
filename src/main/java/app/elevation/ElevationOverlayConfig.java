/*
 * Reads the elevation-overlay theme attributes and the display density from a Context once, at
 * construction, into final public fields, so later readers see a fixed snapshot of the theme that
 * was current then.
 */
package app.elevation;

import android.content.Context;

import com.google.android.gms.internal.ads.nd1;

import theme.Intrinsics;

import vn.ixvavex.qrcodegenerator.R;

public final class ElevationOverlayConfig
{
    /**
     * Math.round(5.1) returns the long 5, so the int cast yields 5.
     */
    public static final int ELEVATION_STEP = (int) Math.round(5.1);
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int overlayAccentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayConfig(Context context)
    {
        overlayEnabled = Intrinsics.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        overlayColor = nd1.h(context, R.attr.elevationOverlayColor, 0);
        overlayAccentColor = nd1.h(context, R.attr.elevationOverlayAccentColor, 0);
        surfaceColor = nd1.h(context, R.attr.colorSurface, 0);
        density = context.getResources().getDisplayMetrics().density;
    }
}
