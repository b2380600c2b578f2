/*
 * Holds every styling choice for one generated QR code as a mutable set of fields. These cover the
 * module pattern, the background, and the color settings for the main modules, the eyes, the eye
 * frames and the outer frame, plus the frame label, the logo and saved view state. The constructor
 * fills most fields with defaults. Each setter stores its argument as given, with no validation or
 * copying. For each colored part, a ColorType field sits beside a solid color and a GradientType
 * with start and end colors, and all of these are kept at once. getFrameDrawableResId is the only
 * derived value: it turns frameId into a drawable resource.
 */
package vn.ixvavex.qrcodegenerator.model;

import android.graphics.Color;

import java.util.Set;

import com.github.alexzhirkevich.customqrgenerator.style.ColorKt;

import app.qrcode.gradient.GradientType;

import app.qrcode.editor.BackgroundShape;
import app.qrcode.editor.LogoSettings;

import vn.ixvavex.qrcodegenerator.R;

public final class QrDecorOptions {
    /**
     * Public and also reachable through the accessors below. It stays null until set, because the
     * constructor leaves it alone.
     */
    public Set<? extends BackgroundShape> backgroundTypes;

    /**
     * Not set in the constructor, so it starts at 0; eyeStyle and eyeFrameStyle also start at 0.
     */
    private int patternStyle;

    /**
     * BACKGROUND Settings
     */
    private BackgroundShape backgroundType;
    /**
     * Defaults to white. backgroundPadding and backgroundBorderRadius default to 0.125 and 25, in
     * units this class does not define.
     */
    private int backgroundColor;
    private float backgroundPadding;
    private float backgroundBorderRadius;

    /**
     * PRIMARY COLORS
     */
    private ColorType primaryColorType;
    /**
     * The solid and gradient values are stored side by side with primaryColorType. Changing the
     * type clears neither set, so switching back brings the earlier colors back.
     */
    private int primarySolidColor;
    private GradientType primaryGradientType;
    private int primaryGradientStartColor;
    private int primaryGradientEndColor;

    /**
     * EYE STYLES
     */
    private int eyeStyle;
    public final int getEyeStyle() {
        return eyeStyle;
    }
    public final void setEyeStyle(int value) {
        eyeStyle = value;
    }

    /**
     * Defaults to ColorType.DEFAULT rather than SOLID, as does eyeFrameColorType, while the
     * primary and frame color types start as SOLID.
     */
    private ColorType eyeColorType;
    public final ColorType getEyeColorType() {
        return eyeColorType;
    }
    public final void setEyeColorType(ColorType value) {
        eyeColorType = value;
    }

    private int eyeSolidColor;
    public final int getEyeSolidColor() {
        return eyeSolidColor;
    }
    public final void setEyeSolidColor(int value) {
        eyeSolidColor = value;
    }

    private GradientType eyeGradientType;
    public final GradientType getEyeGradientType() {
        return eyeGradientType;
    }
    public final void setEyeGradientType(GradientType gradientType) {
        eyeGradientType = gradientType;
    }

    private int eyeGradientStartColor;
    public final int getEyeGradientStartColor() {
        return eyeGradientStartColor;
    }
    public final void setEyeGradientStartColor(int value) {
        eyeGradientStartColor = value;
    }

    private int eyeGradientEndColor;
    public final int getEyeGradientEndColor() {
        return eyeGradientEndColor;
    }

    public final void setEyeGradientEndColor(int value) {
        eyeGradientEndColor = value;
    }

    /**
     * Eye Frame Style
     */
    private int eyeFrameStyle;
    public final int getEyeFrameStyle() {
        return eyeFrameStyle;
    }
    public final void setEyeFrameStyle(int value) {
        eyeFrameStyle = value;
    }

    private ColorType eyeFrameColorType;
    public final ColorType getEyeFrameColorType() {
        return eyeFrameColorType;
    }
    public final void setEyeFrameColorType(ColorType value) {
        eyeFrameColorType = value;
    }

    private int eyeFrameSolidColor;
    public final int getEyeFrameSolidColor() {
        return eyeFrameSolidColor;
    }
    public final void setEyeFrameSolidColor(int value) {
        eyeFrameSolidColor = value;
    }

    private GradientType eyeFrameGradientType;
    public final GradientType getEyeFrameGradientType() {
        return eyeFrameGradientType;
    }

    public final void setEyeFrameGradientType(GradientType gradientType) {
        eyeFrameGradientType = gradientType;
    }

    private int eyeFrameGradientStartColor;
    public final int getEyeFrameGradientStartColor() {
        return eyeFrameGradientStartColor;
    }
    public final void setEyeFrameGradientStartColor(int value) {
        eyeFrameGradientStartColor = value;
    }

    private int eyeFrameGradientEndColor;
    public final int getEyeFrameGradientEndColor() {
        return eyeFrameGradientEndColor;
    }

    public final void setEyeFrameGradientEndColor(int value) {
        eyeFrameGradientEndColor = value;
    }

    /**
     * Frame Settings
     */
    private int frameId;
    /**
     * Defaults to "Scan me". The font, color and text size next to it default to the roboto_medium
     * font resource, white and 26.
     */
    private String frameLabel;
    private int frameLabelFontId;
    private int frameLabelColor;
    private int frameLabelTextSize;
    private ColorType frameColorType;
    private int frameSolidColor;
    private GradientType frameGradientType;
    private int frameGradientStartColor;
    private int frameGradientEndColor;
    /**
     * Both logo and viewStateData have no default and stay null until their setters are called.
     */
    private LogoSettings logo;
    private ViewStateData viewStateData;
    /**
     * transient keeps the content out of Java serialization, and out of serializers such as Gson
     * that skip transient fields by default. After restoring, the content must therefore be set
     * again.
     */
    private transient String contentData;

    /**
     * Defaults are frameId 0 (no frame drawable), solid black for the modules and the outer frame,
     * a white square background, and the same gradient color pair for every part.
     */
    public QrDecorOptions() {
        contentData = "Qr Generator";
        frameLabel = "Scan me";
        frameLabelFontId = R.font.roboto_medium;
        frameLabelColor = Color.WHITE;
        frameLabelTextSize = 26;
        frameId = 0;
        frameColorType = ColorType.SOLID;
        frameSolidColor = Color.BLACK;
        // The gradient type and colors are filled even though the frame starts in SOLID mode, so a
        // later switch to a gradient already has values.
        frameGradientType = GradientType.LINEAR;
        // These ARGB values are above Integer.MAX_VALUE, so they are written as long literals and
        // converted to int color form by Color.
        frameGradientStartColor = ColorKt.Color(4291444151L);
        frameGradientEndColor = ColorKt.Color(4281814943L);
        primaryColorType = ColorType.SOLID;
        // Eyes and eye frames start as DEFAULT, yet their solid and gradient colors are still
        // filled below.
        eyeFrameColorType = ColorType.DEFAULT;
        eyeColorType = ColorType.DEFAULT;
        primarySolidColor = Color.BLACK;
        primaryGradientType = GradientType.LINEAR;
        primaryGradientStartColor = ColorKt.Color(4291444151L);
        primaryGradientEndColor = ColorKt.Color(4281814943L);
        eyeFrameGradientType = GradientType.LINEAR;
        eyeFrameSolidColor = Color.BLACK;
        eyeFrameGradientStartColor = ColorKt.Color(4291444151L);
        eyeFrameGradientEndColor = ColorKt.Color(4281814943L);
        eyeGradientType = GradientType.LINEAR;
        eyeSolidColor = Color.BLACK;
        eyeGradientStartColor = ColorKt.Color(4291444151L);
        eyeGradientEndColor = ColorKt.Color(4281814943L);
        backgroundType = BackgroundShape.SQUARE;
        backgroundColor = Color.WHITE;
        backgroundPadding = 0.125F;
        backgroundBorderRadius = 25F;

    }

    public final float getBackgroundBorderRadius() {
        return backgroundBorderRadius;
    }

    public final void setBackgroundBorderRadius(float backgroundBorderRadius) {
        this.backgroundBorderRadius = backgroundBorderRadius;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(int bgColor) {
        backgroundColor = bgColor;
    }

    public final float getBackgroundPadding() {
        return backgroundPadding;
    }

    public final void setBackgroundPadding(float backgroundPadding) {
        this.backgroundPadding = backgroundPadding;
    }

    public final BackgroundShape getBackgroundType() {
        return backgroundType;
    }

    public final void setBackgroundType(BackgroundShape backgroundShape) {
        backgroundType = backgroundShape;
    }

    public final Set<BackgroundShape> getBackgroundTypes() {
        // An unchecked cast of the same set instance with nothing copied, so a change made through
        // either reference shows in both. It returns null until a set has been stored.
        return (Set<BackgroundShape>) backgroundTypes;
    }

    /**
     * The wildcard lets a set typed on a BackgroundShape subtype be stored without conversion.
     */
    public final void setBackgroundTypes(Set<? extends BackgroundShape> shapes) {
        backgroundTypes = shapes;
    }

    public final String getContentData() {
        return contentData;
    }

    /**
     * Stores null as well; code reading getContentData has to allow for it.
     */
    public final void setContentData(String content) {
        contentData = content;
    }

    /**
     * Maps frameId 1 to 14 onto frame1 to frame14; for example, frameId 3 gives R.drawable.frame3.
     * 0 (the default), negative values and anything above 14 give 0, which Android never assigns
     * as a resource ID, so callers can read it as no frame.
     */
    public final int getFrameDrawableResId() {
        switch (frameId) {
            case 1:
                return R.drawable.frame1;
            case 2:
                return R.drawable.frame2;
            case 3:
                return R.drawable.frame3;
            case 4:
                return R.drawable.frame4;
            case 5:
                return R.drawable.frame5;
            case 6:
                return R.drawable.frame6;
            case 7:
                return R.drawable.frame7;
            case 8:
                return R.drawable.frame8;
            case 9:
                return R.drawable.frame9;
            case 10:
                return R.drawable.frame10;
            case 11:
                return R.drawable.frame11;
            case 12:
                return R.drawable.frame12;
            case 13:
                return R.drawable.frame13;
            case 14:
                return R.drawable.frame14;
            default:
                return 0;
        }
    }

    public final int getFrameId() {
        return frameId;
    }

    /**
     * There is no range check: any int is stored, and values outside 1 to 14 make
     * getFrameDrawableResId return 0.
     */
    public final void setFrameId(int value) {
        frameId = value;
    }

    public final String getFrameLabel() {
        return frameLabel;
    }

    public final void setFrameLabel(String label) {
        frameLabel = label;
    }

    public final int getFrameLabelColor() {
        return frameLabelColor;
    }

    public final void setFrameLabelColor(int color) {
        frameLabelColor = color;
    }

    public final int getFrameLabelFontId() {
        return frameLabelFontId;
    }

    public final void setFrameLabelFontId(int fontId) {
        frameLabelFontId = fontId;
    }

    public final int getFrameLabelTextSize() {
        return frameLabelTextSize;
    }

    public final void setFrameLabelTextSize(int textSize) {
        frameLabelTextSize = textSize;
    }

    public final ColorType getPrimaryColorType() {
        return primaryColorType;
    }

    public final void setPrimaryColorType(ColorType colorType) {
        primaryColorType = colorType;
    }

    public final int getPrimarySolidColor() {
        return primarySolidColor;
    }

    public final void setPrimarySolidColor(int color) {
        primarySolidColor = color;
    }

    public final GradientType getPrimaryGradientType() {
        return primaryGradientType;
    }

    public final void setPrimaryGradientType(GradientType gradientType) {
        primaryGradientType = gradientType;
    }

    public final int getPrimaryGradientStartColor() {
        return primaryGradientStartColor;
    }

    public final void setPrimaryGradientStartColor(int color) {
        primaryGradientStartColor = color;
    }

    public final int getPrimaryGradientEndColor() {
        return primaryGradientEndColor;
    }

    public final void setPrimaryGradientEndColor(int color) {
        primaryGradientEndColor = color;
    }

    public final ColorType getFrameColorType() {
        return frameColorType;
    }

    public final void setFrameColorType(ColorType colorType) {
        frameColorType = colorType;
    }

    public final int getFrameSolidColor() {
        return frameSolidColor;
    }

    public final void setFrameSolidColor(int color) {
        frameSolidColor = color;
    }

    public final GradientType getFrameGradientType() {
        return frameGradientType;
    }

    public final void setFrameGradientType(GradientType gradientType) {
        frameGradientType = gradientType;
    }

    public final int getFrameGradientStartColor() {
        return frameGradientStartColor;
    }

    public final void setFrameGradientStartColor(int color) {
        frameGradientStartColor = color;
    }

    public final int getFrameGradientEndColor() {
        return frameGradientEndColor;
    }

    public final void setFrameGradientEndColor(int color) {
        frameGradientEndColor = color;
    }

    public final LogoSettings getLogo() {
        return logo;
    }

    public final void setLogo(LogoSettings logoSettings) {
        logo = logoSettings;
    }

    public final ViewStateData getViewStateData() {
        return viewStateData;
    }

    public final void setViewStateData(ViewStateData viewStateData) {
        this.viewStateData = viewStateData;
    }

    public final int getPatternStyle() {
        return patternStyle;
    }

    public final void setPatternStyle(int patternStyle) {
        this.patternStyle = patternStyle;
    }
}
