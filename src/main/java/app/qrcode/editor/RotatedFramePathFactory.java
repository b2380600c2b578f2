package app.qrcode.editor;

import android.graphics.Matrix;
import android.graphics.Path;

import com.github.alexzhirkevich.customqrgenerator.style.Neighbors;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape;

public final class RotatedFramePathFactory implements QrVectorFrameShape {
    public static final RotatedFramePathFactory instance = new RotatedFramePathFactory();

    public RotatedFramePathFactory() {
    }

    @Override
    public final Path createPath(float side, Neighbors neighbors) {
        Path path = new Path();
        // The frame is four bars, each one seventh of the side thick. For example, side = 70 gives
        // 10-pixel bars.
        float thickness = side / 7.0f;
        Path.Direction direction = Path.Direction.CW;
        path.addRect(0.0f, 0.0f, side, thickness, direction);
        path.addRect(0.0f, 0.0f, thickness, side, direction);
        float farEdge = side - thickness;
        path.addRect(farEdge, 0.0f, side, side, direction);
        path.addRect(0.0f, farEdge, side, side, direction);
        Matrix matrix = new Matrix();
        float center = side / 2.0f;
        // The square's diagonal is side·√2. Rotating by 45° and scaling by √2/2 about the center
        // brings the diamond back inside side×side.
        matrix.setRotate(45.0f, center, center);
        float scale = ((float) Math.sqrt(2.0f)) / 2.0f;
        matrix.postScale(scale, scale, center, center);
        path.transform(matrix);
        return path;
    }
}
