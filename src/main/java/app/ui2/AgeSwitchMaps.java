/*
 * Maps each AgeGroup ordinal to a case number, 1 for UNDER_13 and 2 for THIRTEEN_TO_FIFTEEN; every
 * other group keeps 0 and so takes a switch's default.
 */
package app.ui2;

import app.ui.AgeGroup;

public abstract class AgeSwitchMaps {
    public static final int[] $SwitchMap$app$ui$AgeGroup = new int[AgeGroup.values().length];

    static {
        try {
            $SwitchMap$app$ui$AgeGroup[AgeGroup.UNDER_13.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$app$ui$AgeGroup[AgeGroup.THIRTEEN_TO_FIFTEEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
