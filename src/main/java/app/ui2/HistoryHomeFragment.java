package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import vn.ixvavex.qrcodegenerator.R;

public class HistoryHomeFragment extends Fragment {
  public static final int DEFAULT_VALUE = 0;
  public ViewPager2 viewPager;

  public TabLayout tabLayout;

  @Override
  public final void w(Bundle savedInstanceState) {
    super.w(savedInstanceState);
    u2.t_2.a().b(j());
  }

  @Override
  public final View x(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.fragment_home_history, container, false);
    tabLayout = (TabLayout) view.findViewById(R.id.tabHistory);
    viewPager = (ViewPager2) view.findViewById(R.id.viewPager);
    HistoryPagerAdapter adapter = new HistoryPagerAdapter(this);
    viewPager.setAdapter(adapter);
    new e6.k_2(tabLayout, viewPager, new c3.b_2(5)).a();
    return view;
  }

  @Override
  public final void D() {
    b0 = true;
    // A stored type of 0 opens page 1. Any other value, or a missing key, which reads as 1, opens
    // page 0.
    int historyType = M().getSharedPreferences("PREF", Context.MODE_PRIVATE)
            .getInt("last_history_type_showed", 1);
    if (historyType == 0) {
      viewPager.setCurrentItem(1);
    } else {
      viewPager.setCurrentItem(0);
    }
  }

}
