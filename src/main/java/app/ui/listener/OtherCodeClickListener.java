/*
 * Each row gets its own listener holding its OtherCode; a click starts OtherCodeGeneratorActivity
 * from the clicked view's context.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import vn.ixvavex.qrcodegenerator.OtherCodeGeneratorActivity;
import vn.ixvavex.qrcodegenerator.OtherCodesSelectionActivity;
import vn.ixvavex.qrcodegenerator.model.OtherCode;

/**
 * A row of the other-codes list: opens the generator for that row's barcode format.
 */
public final class OtherCodeClickListener implements View.OnClickListener {
    public final OtherCodesSelectionActivity.OtherCodesAdapter adapter;
    public final OtherCode code;

    public OtherCodeClickListener(OtherCodesSelectionActivity.OtherCodesAdapter adapter, OtherCode code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), OtherCodeGeneratorActivity.class);
        // The format is sent as its enum constant name, a plain string that Enum.valueOf maps back
        // to the constant.
        intent.putExtra("format", code.format.name());
        view.getContext().startActivity(intent);
    }
}
