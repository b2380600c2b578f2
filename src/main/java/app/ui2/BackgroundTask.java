/*
 * Does background work for the history and app-list screens, chosen by type. Type 0 deletes the
 * saved image files for the fragment's history type and returns null. Type 1 loads the first
 * history page and, in onPostExecute, rebuilds the fragment's adapter with date headers. Type 2
 * shows the progress bar first, then collects installed non-system apps and hands them to a new
 * AppFrameAdapter. The target is cast to HistoryFragment or ListAppsActivity to match the type.
 */
package app.ui2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.async.AsyncCall;
import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.ListAppsActivity;
import vn.ixvavex.qrcodegenerator.model.App;

public final class BackgroundTask extends AsyncCall {
    /**
     * 0 means clear images, 1 means history page, and any other value means app list.
     */
    public final int type;
    /**
     * Holds a HistoryFragment for types 0 and 1 and a ListAppsActivity otherwise. A mismatched
     * pair throws ClassCastException at the first cast.
     */
    public final Object target;

    public BackgroundTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Type 0 returns null from call, so its result is never touched here.
        switch (this.type) {
            case 1:
                showItems((List) result);
                return;
            case 2:
                showItems((List) result);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        // Only type 2 shows the bar. A type above 2 would still load apps in call, but nothing
        // shows it here or in onPostExecute.
        switch (this.type) {
            case 2:
                ((ListAppsActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    public final ArrayList loadItems() {
        switch (this.type) {
            case 1:
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                // The current time is the starting cursor. HistoryScrollListener later passes the
                // timestamp of the last shown entry to fetch the pages that follow.
                return HistoryDatabase.getInstance(historyFragment.requireContext()).queryPage(historyFragment.historyType, System.currentTimeMillis());
            default:
                PackageManager packageManager = ((ListAppsActivity) this.target).getPackageManager();
                ArrayList apps = new ArrayList<>();
                List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
                for (int index = 0; index < installedPackages.size(); index++) {
                    PackageInfo packageInfo = installedPackages.get(index);
                    // Skip system apps
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        App app = new App();
                        app.appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                        app.icon = packageInfo.applicationInfo.loadIcon(packageManager);
                        app.packageName = packageInfo.applicationInfo.packageName;
                        apps.add(app);
                    }
                }
                return apps;
        }
    }

    @Override
    public final Object call() {
        File[] files;
        switch (this.type) {
            case 0:
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                Context context = historyFragment.requireContext();
                // historyType 1 selects the created-images folder, and any other value selects
                // scanned-images.
                File folder = new File(context.getFilesDir() + File.separator + (historyFragment.historyType == 1 ? "created-images" : "scanned-images"));
                // listFiles can return null on an I/O error, so the loop only runs on a real
                // array.
                if (folder.exists() && folder.isDirectory() && (files = folder.listFiles()) != null) {
                    for (File imageFile : files) {
                        // Subdirectories are skipped. A failed delete is only logged, and the loop
                        // carries on with the next file.
                        if (imageFile.isFile()) {
                            boolean deleted = imageFile.delete();
                            Log.d("__delete", imageFile.getPath() + ": " + deleted);
                        }
                    }
                }
                return null;
            case 1:
                return loadItems();
            default:
                return loadItems();
        }
    }

    public final void showItems(List list) {
        switch (this.type) {
            case 1:
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                HistoryAndTemplateAdapter adapter = historyFragment.adapter;
                // Replaces the whole item list rather than appending, so a reload never duplicates
                // entries.
                adapter.items = adapter.buildItemsWithDateHeaders(list);
                adapter.notifyDataSetChanged();
                // Empty-state checks run after the notify, so they see the new item count.
                HistoryFragment.updateEmptyState((HistoryFragment) adapter.owner);
                HistoryFragment.updateEmptyState(historyFragment);
                return;
            default:
                ListAppsActivity listAppsActivity = (ListAppsActivity) this.target;
                // The bar is hidden even when the list is null or empty, and then
                // no adapter is set.
                listAppsActivity.progressBar.setVisibility(View.GONE);
                if (list == null || list.isEmpty()) {
                    return;
                }
                listAppsActivity.recyclerView.setAdapter(new AppFrameAdapter(listAppsActivity, list));
                // A fresh adapter and layout manager are installed each time a non-empty list
                // arrives.
                listAppsActivity.recyclerView.setLayoutManager(new LinearLayoutManager(listAppsActivity));
                return;
        }
    }
}
