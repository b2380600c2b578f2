package app.ui2;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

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
        // 300 and ratio 1.5 give 200 before the y conversion. A ratio of 0 makes the division
        // infinite.
        final int width = imageView.getWidth();
        q5.a_2.g("$uri", uri);

        final int height = com.google.android.gms.internal.play_billing.m0_2.y(width / ratio);
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        final Picasso picasso = Picasso.d();
        picasso.getClass();
        final RequestCreator request = new RequestCreator(picasso, uri, 0);

        // Both cache policies are NO_CACHE, so a changed file at the same uri loads fresh.
        request.c(com.squareup.picasso.r_2.NO_CACHE);
        request.b(com.squareup.picasso.q_2.NO_CACHE);
        request.a(imageView);
    }
}
