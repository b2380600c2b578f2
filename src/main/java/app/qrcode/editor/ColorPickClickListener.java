/*
 * Opens a color picker for one of nine colors stored on a ColorSelectorLayout when a view is
 * clicked. The index fixed at construction picks which stored color seeds the picker and which
 * ColorUpdateFunction code receives the result, together with the owner and the clicked view.
 */
package app.qrcode.editor;

import android.content.Context;
import android.view.View;

import app.dialog.ColorPickerDialog;

import vn.ixvavex.qrcodegenerator.EditorActivity;

public final class ColorPickClickListener implements View.OnClickListener {

  /**
   * Chooses both the color shown and the update code; for example index 4 opens primarySolidColor
   * and passes code 5.
   */
  public final int index;
  /**
   * The activity is kept only as a Context to host the picker dialog.
   */
  public final Context context;
  public final ColorSelectorLayout owner;

  public ColorPickClickListener(EditorActivity activity, ColorSelectorLayout owner, int index) {
    this.index = index;
    this.context = activity;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // Picker index n is paired with ColorUpdateFunction code n+1, and the default wraps to 0, so
    // each branch hands the picker the color that code n+1 updates. Keep both sides in step when
    // adding or reordering colors.
    switch (this.index){
      case 0:
        ColorPickerDialog.show(this.owner.eyeFrameGradientEndColor, this.context, new ColorUpdateFunction(this.owner, v, 1));
        return;

      case 1:
        ColorPickerDialog.show(this.owner.eyeSolidColor, this.context, new ColorUpdateFunction(this.owner, v, 2));
        return;

      case 2:
        ColorPickerDialog.show(this.owner.eyeGradientStartColor, this.context, new ColorUpdateFunction(this.owner, v, 3));
        return;

      case 3:
        ColorPickerDialog.show(this.owner.eyeGradientEndColor, this.context, new ColorUpdateFunction(this.owner, v, 4));
        return;

      case 4:
        ColorPickerDialog.show(this.owner.primarySolidColor, this.context, new ColorUpdateFunction(this.owner, v, 5));
        return;

      case 5:
        ColorPickerDialog.show(this.owner.primaryGradientStartColor, this.context, new ColorUpdateFunction(this.owner, v, 6));
        return;

      case 6:
        ColorPickerDialog.show(this.owner.primaryGradientEndColor, this.context, new ColorUpdateFunction(this.owner, v, 7));
        return;

      case 7:
        ColorPickerDialog.show(this.owner.eyeFrameSolidColor, this.context, new ColorUpdateFunction(this.owner, v, 8));
        return;

      // Any index outside 0 to 7 reaches this branch and seeds the picker with
      // eyeFrameGradientStartColor.
      default:
        ColorPickerDialog.show(this.owner.eyeFrameGradientStartColor, this.context, new ColorUpdateFunction(this.owner, v, 0));
        return;
    }
  }
}
