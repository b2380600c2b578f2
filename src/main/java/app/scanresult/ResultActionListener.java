/*
 * Handles the generic buttons that ScanResultView.setData wires on each result card, choosing the
 * behavior by the action type fixed at construction: 0 for view code, 1 for copy and 2 for share.
 * Type 0 opens CodeViewerActivity with the barcode format and the raw text. Type 1 copies the
 * display text to the clipboard and shows a toast. Any other value, including 2, opens a share
 * chooser with the display text.
 */
package app.scanresult;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import vn.ixvavex.qrcodegenerator.CodeViewerActivity;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public final class ResultActionListener implements View.OnClickListener {
    public final int actionType;
    public final ScanResultView view;
    public final ScanResult scanResult;

    public ResultActionListener(ScanResultView view, ScanResult scanResult, int actionType) {
        this.actionType = actionType;
        this.view = view;
        this.scanResult = scanResult;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0 -> {
                var format = scanResult.format;
                var content = scanResult.rawText;
                var intent = new Intent(view.getContext(), CodeViewerActivity.class);
                // The extras are the enum constant's name, such as "QR_CODE", and rawText rather
                // than textDisplay, so the viewer gets the payload exactly as it was scanned.
                intent.putExtra("format", format.name());
                intent.putExtra("content", content);
                view.getContext().startActivity(intent);
            }
            case 1 -> {

                var context = view.getContext();

                var content = scanResult.textDisplay;
                var clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label and its text are both the display text.
                var clipData = ClipData.newPlainText(content, content);
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show();

            }
            // Every action type other than 0 and 1 lands here, so an unknown code shares the text
            // instead of failing.
            default -> {

                var content = scanResult.textDisplay;
                var intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, content);
                intent.setType("text/plain");

                var shareIntent = Intent.createChooser(intent, view.getResources().getString(R.string.choose_app));
                view.getContext().startActivity(shareIntent);
            }

        }
    }
}
