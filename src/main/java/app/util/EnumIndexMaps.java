/*
 * Fills three ordinal-indexed int tables, for GradientType, ColorType and ShapeType, in one static
 * initializer when the class is first used. Each table is sized to its enum's value count and
 * numbers the listed constants from 1 in listing order, so GradientType.DIAGONAL1 reads 3 and
 * ShapeType.FILL reads 4.
 */
package app.util;

import app.gradient.GradientType;
import app.shape.ShapeType;
import vn.ixvavex.qrcodegenerator.model.ColorType;

/* Switch tables mapping enum ordinals to case indices. */
public abstract class EnumIndexMaps {
	public static final int[] $SwitchMap$app$gradient$GradientType;
	public static final int[] $SwitchMap$vn$ixvavex$qrcodegenerator$model$ColorType;
	public static final int[] $SwitchMap$app$shape$ShapeType;

	static {
		// The local array is filled completely and only then assigned to the final field.
		int[] gradientMap = new int[GradientType.values().length];
		// A constant absent at run time raises NoSuchFieldError, which is swallowed, so that entry
		// stays 0 and the others still fill.
		try {
			gradientMap[GradientType.LINEAR.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			gradientMap[GradientType.TOP_BOTTOM.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			gradientMap[GradientType.DIAGONAL1.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}
		try {
			gradientMap[GradientType.DIAGONAL2.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {}
		$SwitchMap$app$gradient$GradientType = gradientMap;
		// Only DEFAULT and SOLID are numbered; any other ColorType ordinal reads 0.
		int[] colorMap = new int[ColorType.values().length];
		try {
			colorMap[ColorType.DEFAULT.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			colorMap[ColorType.SOLID.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		$SwitchMap$vn$ixvavex$qrcodegenerator$model$ColorType = colorMap;
		int[] shapeMap = new int[ShapeType.values().length];
		try {
			shapeMap[ShapeType.SQUARE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			shapeMap[ShapeType.ROUNDED.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			shapeMap[ShapeType.TRANSPARENT.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}
		try {
			shapeMap[ShapeType.FILL.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {}
		$SwitchMap$app$shape$ShapeType = shapeMap;
	}
}
