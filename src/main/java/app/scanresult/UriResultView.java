/*
 * Result card for URI scans: it binds the open button from the URI layout and passes the UriResult
 * to an ActionListener with action code 7.
 */
package app.scanresult;

import android.content.Context;
import android.view.View;

import actions.ActionListener;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ScanResult;
import vn.ixvavex.qrcodegenerator.model.UriResult;

public final class UriResultView extends ScanResultView {
    public static final int MODE = 0;

    public View openUriButton;

    @Override
    public int getResourceLayout() {
        return R.layout.uri_scan_result;
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        openUriButton = findViewById(R.id.openUri);
    }

    public UriResultView(Context context) {
        super(context);
    }

    @Override
    public void setData(ScanResult scanResult) {
        super.setData(scanResult);
        // Binding a result that is not a UriResult throws ClassCastException here.
        var uriResult = (UriResult) scanResult;
        openUriButton.setOnClickListener(new ActionListener(this, 7, uriResult));
    }
}
