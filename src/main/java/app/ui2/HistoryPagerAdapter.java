package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class HistoryPagerAdapter extends FragmentStateAdapter {
  public final int variant;

  @Override
  public final int getItemCount() {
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

  public HistoryPagerAdapter(Fragment fragment) {
    super(fragment.i(), fragment.m0);
    this.variant = 0;
  }

  public HistoryPagerAdapter(FragmentActivity activity) {
    super(activity.S.t(), activity.C);
    this.variant = 1;
  }

}
