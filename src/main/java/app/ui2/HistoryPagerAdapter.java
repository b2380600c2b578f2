/*
 * Page adapter with two layouts chosen by the constructor: a fragment host gets variant 0 with two
 * HistoryFragment pages, an activity host gets variant 1 with four pages for creator, scan,
 * history home and settings.
 */
package app.ui2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class HistoryPagerAdapter extends FragmentStateAdapter {
  public final int variant;

  @Override
  public final int getItemCount() {
    // Only the two constructors set variant, to 0 or 1; any value other than 0 yields 4 pages.
    switch (variant) {
    case 0:
        return 2;
    case 1:
        return 4;
    default:
        break;
    }

    return 4;

  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    if (variant == 0) {
      // Page 0 lists the created codes (type 1), page 1 the scanned ones (type 0).
      HistoryFragment fragment = new HistoryFragment();
      Bundle args = new Bundle();
      args.putInt("type", position == 0 ? 1 : 0);
      fragment.setArguments(args);
      return fragment;
    }
    switch (position) {
    case 0:
        return new CreatorFragment();
    case 1:
        return new ScanFragment();
    case 2:
        return new HistoryHomeFragment();
    default:
        // Position 3 and every position above it give a settings page.
        return new SettingsFragment();
    }
  }

  public HistoryPagerAdapter(Fragment fragment) {
    super(fragment);
    this.variant = 0;
  }

  public HistoryPagerAdapter(FragmentActivity activity) {
    super(activity);
    this.variant = 1;
  }

}
