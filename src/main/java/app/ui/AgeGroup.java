/*
 * Three age brackets that ClickListener's age dialog maps radio buttons to.
 */
package app.ui;

public enum AgeGroup {
    UNDER_13, THIRTEEN_TO_FIFTEEN, SIXTEN_OR_OLDER,
}
