/*
 * Starts another installed app from the app list: onClick reads the adapter's host as a
 * ListAppsActivity and launches the package named by app.packageName.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ui2.AppFrameAdapter;
import vn.ixvavex.qrcodegenerator.ListAppsActivity;
import vn.ixvavex.qrcodegenerator.model.App;

/**
 * A row of the installed-apps list: opens that app. An app without a launcher screen does
 * nothing.
 */
public final class AppClickListener implements View.OnClickListener {
    public final AppFrameAdapter adapter;
    public final int type;
    public final App app;

    public AppClickListener(AppFrameAdapter adapter, int type, App app) {
        this.adapter = adapter;
        this.type = type;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        // Throws ClassCastException if the adapter's host is not a ListAppsActivity.
        ListAppsActivity activity = (ListAppsActivity) adapter.host;
        // Null when the package is absent or has no launcher entry.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(app.packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
