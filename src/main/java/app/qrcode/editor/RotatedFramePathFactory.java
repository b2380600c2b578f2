package app.qrcode.editor;

import android.graphics.Matrix;
import android.graphics.Path;

import com.github.alexzhirkevich.customqrgenerator.style.Neighbors;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape;

public final class RotatedFramePathFactory implements QrVectorFrameShape {
    public static final RotatedFramePathFactory instance = new RotatedFramePathFactory();

    public RotatedFramePathFactory() {
        super();
    }

    @Override
    public final Path createPath(float f, Neighbors neighbors) {
        Path path = new Path();
        // The frame is four bars, each one seventh of the side thick. For example, f = 70 gives
        // 10-pixel bars.
        float size = f / 7.0f;
        Path.Direction direction = Path.Direction.CW;
        path.addRect(0.0f, 0.0f, f, size, direction);
        path.addRect(0.0f, 0.0f, size, f, direction);
        float f2 = f - size;
        path.addRect(f2, 0.0f, f, f, direction);
        path.addRect(0.0f, f2, f, f, direction);
        Matrix matrix = new Matrix();
        float f3 = f / 2.0f;
        // The square's diagonal is f·√2. Rotating by 45° and scaling by √2/2 about the center
        // brings the diamond back inside f×f.
        matrix.setRotate(45.0f, f3, f3);
        float sqrt = ((float) Math.sqrt(2.0f)) / 2.0f;
        matrix.postScale(sqrt, sqrt, f3, f3);
        path.transform(matrix);
        return path;
    }
}
