/*
 * Adapter for the logo list. The constructor loads the saved logo paths from logoDir, newest
 * first, and works out selectedPosition from logoView.logoSource. onBindViewHolder maps each
 * position to a file or a drawable, draws the selection frame and attaches listeners that receive
 * this adapter and the holder. The position layout depends on logoFiles.size(), so any change to
 * that list moves every built-in logo.
 */
package app.qrcode.editor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.ui.ClickListener;
import app.ui2.SharedClickListener;
import vn.ixvavex.qrcodegenerator.R;

/**
 * Logo grid of the logo panel. Position 0 is "no logo" (shown with drawableLogos[0]), positions 1
 * to logoFiles.size() are the uploaded logos, newest first, and the later positions are the
 * built-in logos drawableLogos[1..]. A tap picks the logo (ClickListener); a long press on an
 * uploaded logo asks to delete it (SharedClickListener 2).
 */
public final class LogoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LogoEditorView logoView;
    public final RecyclerView recyclerView;
    /**
     * Absolute paths of the cropped logo files in logoDir.
     */
    public final ArrayList<String> logoFiles = new ArrayList<>();
    /**
     * Index 0 is the no-logo image, so a built-in at index i sits at position logoFiles.size() +
     * i.
     */
    public final Integer[] drawableLogos = {R.drawable.no_logo, R.drawable.spotify_ic, R.drawable.instagram_ic,
            R.drawable.snapchat_ic, R.drawable.paypal_ic, R.drawable.pinterest_ic, R.drawable.vcard_ic};
    /**
     * The row drawn with frame_selected; every other row gets frame_normal.
     */
    public int selectedPosition;

    public LogoAdapter(LogoEditorView logoView) {
        this.logoView = logoView;
        this.recyclerView = logoView.recView;
        // listFiles returns null on an I/O error, which leaves the list empty.
        File[] files = logoDir(logoView.getContext()).listFiles();
        if (files != null) {
            // The files are named after the time they were saved, so the newest come first.
            Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
            for (File file : files) {
                logoFiles.add(file.getAbsolutePath());
            }
        }
        LogoSettings logo = logoView.logoSource;
        if (logo == null) {
            selectedPosition = 0;
        } else if (logo.type == LogoType.FILE) {
            // indexOf yields -1 for a file no longer listed, so that logo maps to position 0, the
            // no-logo row.
            selectedPosition = logoFiles.indexOf(logo.filePath) + 1;
        } else {
            // Example: with 3 uploads and resId instagram_ic at index 2, the position is 5.
            selectedPosition = logoFiles.size() + Arrays.asList(drawableLogos).indexOf(logo.resId);
        }
    }

    /**
     * The folder in app storage that holds the uploaded (cropped) logos.
     */
    public static File logoDir(Context context) {
        // mkdirs runs on each call so the folder exists before it is listed; its result is not
        // checked.
        File dir = new File(context.getFilesDir(), "logos");
        dir.mkdirs();
        return dir;
    }

    @Override
    public final int getItemCount() {
        return logoFiles.size() + drawableLogos.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.logo_item, parent, false);
        ImageViewHolder holder = new ImageViewHolder(view);
        holder.imageView = (ImageView) view.findViewById(R.id.imvLogo);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        boolean uploaded = position > 0 && position <= logoFiles.size();
        if (uploaded) {
            // decodeFile reads the whole file on each bind and returns null if it cannot decode
            // it, which leaves the image empty.
            holder.imageView.setImageBitmap(BitmapFactory.decodeFile(logoFiles.get(position - 1)));
        } else {
            // Example: with 2 uploads, position 3 shows drawableLogos[1] and position 0 shows
            // drawableLogos[0].
            holder.imageView.setImageResource(drawableLogos[position == 0 ? 0 : position - logoFiles.size()]);
        }
        holder.imageView.setBackgroundResource(position == selectedPosition ? R.drawable.frame_selected : R.drawable.frame_normal);
        holder.itemView.setOnClickListener(new ClickListener(logoView, holder, this, 4));
        if (uploaded) {
            holder.itemView.setOnLongClickListener(v -> {
                new SharedClickListener(this, 2, holder).onClick(v);
                return true;
            });
        } else {
            // Cleared because a recycled holder may still carry an upload row's long-press
            // handler.
            holder.itemView.setOnLongClickListener(null);
        }
    }
}
