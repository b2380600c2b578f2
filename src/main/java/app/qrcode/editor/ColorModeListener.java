/*
 * Toggles which of two color panels is shown when a radio button in a color-type group changes,
 * and reports the chosen ColorType to a callback held on the owning ColorSelectorLayout. The mode
 * fixed at construction picks the group: 0 is the primary color, 1 is the eye color, and any other
 * value is the eye frame color. Each choice sets the visibility of both panels, and only then
 * invokes the matching callback if one is set.
 */
package app.qrcode.editor;

import android.view.View;
import android.widget.RadioGroup;

import kotlin.jvm.functions.Function1;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ColorType;

public final class ColorModeListener implements RadioGroup.OnCheckedChangeListener {

  /**
   * Selects the group this listener serves and, with it, the radio ids compared and the owner
   * callback fired; set once and never changed.
   */
  public final int mode;
  public final View solidPanel;
  public final View gradientPanel;
  /**
   * Holder of the nullable type-change callbacks; only read here, so replacing a callback on it
   * takes effect at the next check change.
   */
  public final ColorSelectorLayout owner;

  public ColorModeListener(int mode, View solidPanel, View gradientPanel, ColorSelectorLayout owner) {
    this.mode = mode;
    this.solidPanel = solidPanel;
    this.gradientPanel = gradientPanel;
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (this.mode){
      case 0:
        // The primary group has no default option, so any checked id other than the solid one is
        // treated as gradient.
        if (checkedId == R.id.rad_primary_solid_color) {
          this.solidPanel.setVisibility(View.VISIBLE);
          this.gradientPanel.setVisibility(View.GONE);
          Function1 callback = this.owner.onPrimaryColorTypeChanged;
          if (callback != null) callback.invoke(ColorType.SOLID);
        } else {
          this.solidPanel.setVisibility(View.GONE);
          this.gradientPanel.setVisibility(View.VISIBLE);
          Function1 callback = this.owner.onPrimaryColorTypeChanged;
          if (callback != null) callback.invoke(ColorType.GRADIENT);
        }
        break;

      case 1:
        // A default choice hides both panels, since neither a solid nor a gradient color applies.
        if (checkedId == R.id.rad_eye_default_color) {
          this.solidPanel.setVisibility(View.GONE);
          this.gradientPanel.setVisibility(View.GONE);
          Function1 callback = this.owner.onEyeColorTypeChanged;
          if (callback != null) callback.invoke(ColorType.DEFAULT);
          break;
        } else if (checkedId == R.id.rad_eye_solid_color) {
          this.solidPanel.setVisibility(View.VISIBLE);
          this.gradientPanel.setVisibility(View.GONE);
          Function1 callback = this.owner.onEyeColorTypeChanged;
          if (callback != null) callback.invoke(ColorType.SOLID);
        } else {
          this.solidPanel.setVisibility(View.GONE);
          this.gradientPanel.setVisibility(View.VISIBLE);
          Function1 callback = this.owner.onEyeColorTypeChanged;
          if (callback != null) callback.invoke(ColorType.GRADIENT);
        }
        break;

      // Every mode other than 0 and 1 lands here, so for example mode 7 also drives the eye frame
      // group.
      default:
        if (checkedId == R.id.rad_eye_frame_default_color) {
          this.solidPanel.setVisibility(View.GONE);
          this.gradientPanel.setVisibility(View.GONE);
          Function1 callback = this.owner.onEyeFrameColorTypeChanged;
          if (callback != null) callback.invoke(ColorType.DEFAULT);
          break;
        } else if (checkedId == R.id.rad_eye_frame_solid_color) {
          this.solidPanel.setVisibility(View.VISIBLE);
          this.gradientPanel.setVisibility(View.GONE);
          Function1 callback = this.owner.onEyeFrameColorTypeChanged;
          if (callback != null) callback.invoke(ColorType.SOLID);
        } else {
          this.solidPanel.setVisibility(View.GONE);
          this.gradientPanel.setVisibility(View.VISIBLE);
          Function1 callback = this.owner.onEyeFrameColorTypeChanged;
          if (callback != null) callback.invoke(ColorType.GRADIENT);
        }
        break;
    }
  }
}
