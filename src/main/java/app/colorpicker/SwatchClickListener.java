/*
 * Click handler tied to one swatch position; on click it reads the color at that position from the
 * adapter's list and passes it to the adapter's listener.
 */
package app.colorpicker;

import android.view.View;

public final class SwatchClickListener implements View.OnClickListener {
    public final PaletteAdapter adapter;
    public final int position;

    public SwatchClickListener(PaletteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Object color = adapter.colors.get(this.position);
        adapter.listener.invoke(color);
    }
}
