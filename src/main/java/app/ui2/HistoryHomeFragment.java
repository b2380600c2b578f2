/*
 * Hosts the two history lists in a ViewPager2 with tabs, and reopens the list last shown. onCreate
 * asks AdSettings to load an ad for the activity. onCreateView builds the pager with a
 * fragment-hosted HistoryPagerAdapter, which is variant 0, and links the tabs. onResume reads
 * last_history_type_showed, which HistoryFragment updates, and picks the page.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ads.AdSettings;

import vn.ixvavex.qrcodegenerator.R;

public class HistoryHomeFragment extends Fragment {
  public static final int DEFAULT_VALUE = 0;
  public ViewPager2 viewPager;

  public TabLayout tabLayout;

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AdSettings.getInstance().loadAd(requireActivity());
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home_history, container, false);
    tabLayout = (TabLayout) view.findViewById(R.id.tabHistory);
    viewPager = (ViewPager2) view.findViewById(R.id.viewPager);
    HistoryPagerAdapter adapter = new HistoryPagerAdapter(this);
    viewPager.setAdapter(adapter);
    // Page 0 holds the created codes, page 1 the scanned ones.
    new TabLayoutMediator(tabLayout, viewPager,
            (tab, position) -> tab.setText(position == 0 ? R.string.created : R.string.scanned)).attach();
    return view;
  }

  @Override
  public final void onResume() {
    super.onResume();
    int historyType = requireContext().getSharedPreferences("PREF", Context.MODE_PRIVATE)
            .getInt("last_history_type_showed", 1);
    // Type 0 is the scanned list on page 1; any other value, including the default 1 when the key
    // is absent, opens page 0. Example: a stored 0 gives page 1.
    if (historyType == 0) {
      viewPager.setCurrentItem(1);
    } else {
      viewPager.setCurrentItem(0);
    }
  }

}
