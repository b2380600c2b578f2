package app.ui2;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ThumbnailLoadTask implements Runnable {
    public final ImageView imageView;

    public final float ratio;

    public final Uri uri;

    public ThumbnailLoadTask(ImageView imageView, float ratio, Uri uri) {
        super();
        this.imageView = imageView;
        this.ratio = ratio;
        this.uri = uri;
    }

    @Override
    public final void run() {
        final Uri uri = this.uri;

        // The width is read when this runs, so it should be posted after layout. Example: width
        // 300 and ratio 1.5 give 200 before rounding. A ratio of 0 makes the division
        // infinite.
        final int width = imageView.getWidth();

        final int height = Math.round(width / ratio);
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        final Picasso picasso = Picasso.get();
        final RequestCreator request = picasso.load(uri);

        // Both cache policies are NO_CACHE, so a changed file at the same uri loads fresh.
        request.memoryPolicy(MemoryPolicy.NO_CACHE);
        request.networkPolicy(NetworkPolicy.NO_CACHE);
        request.into(imageView);
    }
}
