/*
 * Hosts the three option grids of the shapes panel, for patterns, eye frames and eyes.
 * setupOptions gives a list its ShapeOptionAdapter, a grid layout, and spacing worked out from the
 * list's measured width. The three change listeners are only stored and returned here.
 */
package app.qrcode.editor;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.GridSpacingDecoration;

import kotlin.jvm.functions.Function1;

import vn.ixvavex.qrcodegenerator.R;

public final class ShapeEditorView extends LinearLayout {
   public static final int DEFAULT_KIND = 0;
   public RecyclerView revPatterns;
   public RecyclerView revEyeFrames;
   public RecyclerView revEyes;
   public int selectedPattern;
   public int selectedEyeStyle;
   public int selectedEyeFrame;
   public Function1 patternListener;
   public Function1 eyeListener;
   public Function1 eyeFrameListener;

   public final Function1 getOnPatternChanged() {
      return this.patternListener;
   }

   public final void setOnPatternChanged(Function1 listener) {
      this.patternListener = listener;
   }

   public final Function1 getOnEyeChanged() {
      return this.eyeListener;
   }

   public final void setOnEyeChanged(Function1 listener) {
      this.eyeListener = listener;
   }

   public final Function1 getOnEyeFrameChanged() {
      return this.eyeFrameListener;
   }

   public final void setOnEyeFrameChanged(Function1 listener) {
      this.eyeFrameListener = listener;
   }

   /**
    * Call this only after the list has been measured. A width of 0 gives 0 columns, and
    * GridLayoutManager rejects a span count below 1. Each call adds another spacing decoration, so
    * call it once per list.
    */
   public final void setupOptions(Integer[] items, RecyclerView recyclerView, PatternType
         patternType, int selection) {
      int width = recyclerView.getWidth();
      // Both sizes are in pixels, like getWidth, so the arithmetic below mixes no units.
      int itemSize = this.getResources().getDimensionPixelSize(R.dimen.frame_item_size);
      int spacing = this.getResources().getDimensionPixelSize(R.dimen.spacing);
      // as many columns as fit the width, with the rest spread evenly as gaps
      int columns = (width - spacing) / (spacing + itemSize);
      // For example, width 1000, item size 100 and spacing 10 give columns = 990 / 110 = 9 and gap
      // = (1000 - 900) / 10 = 10, so ten gaps of 10 sit around nine items. Integer division drops
      // any remainder, so a few pixels may stay unused.
      int gap = (width - itemSize * columns) / (columns + 1);
      // The adapter gets this view so that item clicks can reach it.
      recyclerView.setAdapter(new ShapeOptionAdapter(this, items, patternType, selection));
      GridLayoutManager manager = new GridLayoutManager(this.getContext(), columns);
      recyclerView.addItemDecoration(new GridSpacingDecoration(columns, gap, 1, true));
      recyclerView.setLayoutManager(manager);
   }


   public ShapeEditorView(Context context) {
      super(context);
   }

}
