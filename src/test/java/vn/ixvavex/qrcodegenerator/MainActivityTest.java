/*
 * Launches the main screen through create, start and resume under Robolectric, then checks the tab
 * bar. It must hold exactly four tabs, titled Create, Scan, History and Settings in that order.
 * Selecting each tab and draining the main looper must leave a visible view from that tab's own
 * layout on screen.
 */
package vn.ixvavex.qrcodegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithFourTabsEachShowingItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        String[] titles = {"Create", "Scan", "History", "Settings"};
        // one view from each fragment's own layout
        int[] views = {R.id.rev_items, R.id.zxing_barcode_scanner, R.id.tabHistory, R.id.sw_beep};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
            tabs.getTabAt(i).select();
            // Selecting a tab can post the switch to the main looper; running that queue first
            // lets the lookup below find the newly shown layout.
            shadowOf(Looper.getMainLooper()).idle();
            View shown = activity.findViewById(views[i]);
            assertNotNull(titles[i] + " shows its layout", shown);
            assertEquals(View.VISIBLE, shown.getVisibility());
        }
    }
}
