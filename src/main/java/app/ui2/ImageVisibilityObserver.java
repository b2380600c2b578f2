/*
 * Observer for SettingsFragment that shows the premium mark image when the observed String is
 * null; a non-null value leaves its visibility unchanged.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

public final class ImageVisibilityObserver implements Observer {
  public final SettingsFragment owner;

  public ImageVisibilityObserver(SettingsFragment settingsFragment) {
      super();
      this.owner = settingsFragment;
  }

  @Override
  public final void onChanged(Object objStatus) {
      String status = (String) objStatus;
      if (status == null) {
          ((ImageView) this.owner.binding.imvPremiumMark).setVisibility(View.VISIBLE);
      }
  }
}
