/*
 * Draws a fixed-size two-tone grid across the whole view on every draw pass. The constructor
 * builds one fill Paint and fixes the cell size. onDraw then only recolors that Paint per cell and
 * draws rectangles, so drawing allocates no objects.
 */
package vn.ixvavex.qrcodegenerator.editorviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.alexzhirkevich.customqrgenerator.style.ColorKt;

// Fills the view with a checkerboard of alternating square cells.
public final class CheckerBoardView extends View {

    public final Paint paint;

    /**
     * Side of each square in pixels, fixed at 50; no attribute or setter changes it.
     */
    public final int cellSize;

    public CheckerBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
        this.cellSize = 50;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int size = this.cellSize;
        // The counts use integer division, and both loops run up to and including the count, so
        // one extra cell covers the leftover strip. For example, a width of 120 gives columns 2,
        // and columns 0, 1 and 2 are drawn; the last spans x 100 to 150 and is cut off at the
        // view's edge.
        int columns = width / size;
        if (0 <= columns) {
            int column = 0;
            while (true) {
                int rows = height / size;
                if (0 <= rows) {
                    int row = 0;
                    while (true) {
                        // Set the fill color based on the position
                        paint.setColor((column + row) % 2 == 0 ? ColorKt.Color(0xFFF1EFEFL) : Color.LTGRAY);
                        canvas.drawRect(
                                size * column,
                                size * row,
                                size * (column + 1),
                                size * (row + 1),
                                paint
                        );
                        if (row == rows) {
                            break;
                        }
                        row++;
                    }
                }
                if (column == columns) {
                    break;
                }
                column++;
            }
        }
    }
}
