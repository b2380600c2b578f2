/*
 * Routes clicks from many views through one listener class. The int type picks one of nine
 * actions. target is the object that owns the clicked view, such as an adapter, fragment or result
 * view, and argument is the data to act on. Each click reads the final fields, casts them for the
 * chosen branch and acts at once, so one instance always does the same thing. The actions open
 * confirmation dialogs, flip the scanner torch, start activities through intents, run a Wi‑Fi task
 * on a thread pool or copy a password. Instances share no state.
 */
package app.ui2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.qrcode.editor.DeleteFrameListener;
import app.qrcode.editor.ImageViewHolder;
import app.qrcode.editor.LogoAdapter;
import app.qrcode.util.QrUtilsKt;
import app.scanresult.CryptoResultView;
import app.scanresult.PhoneResultView;
import app.scanresult.ScanResultView;
import app.scanresult.SmsResultView;
import app.scanresult.WifiConnectTask;
import app.scanresult.WifiResultView;
import tasks.MainThreadRunnable;
import vn.ixvavex.qrcodegenerator.ImageViewerActivity;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.CryptoResult;
import vn.ixvavex.qrcodegenerator.model.History;
import vn.ixvavex.qrcodegenerator.model.PhoneResult;
import vn.ixvavex.qrcodegenerator.model.ScanResult;
import vn.ixvavex.qrcodegenerator.model.SmsResult;
import vn.ixvavex.qrcodegenerator.model.WifiResult;

/**
 * Shared click handler. type selects the action and fixes the classes that target and argument
 * must have. A mismatched pair fails with ClassCastException.
 */
public final class SharedClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 7 have their own cases, and any other value falls
     * to the password copy.
     */
    public final int type;
    /**
     * The owner the branch acts through, such as an adapter, fragment or result view. Its class
     * must match type.
     */
    public final Object target;
    /**
     * The data the branch acts on, such as a History row, the torch ImageView, a view holder, a
     * File or a parsed result.
     */
    public final Object argument;

    public SharedClickListener(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.type) {
            case 0: {
                // The adapter's owner must be a HistoryFragment, whose context hosts the dialog.
                // The HistoryDialogClickListener receives the adapter and the row to act on when
                // the delete button is tapped.
                HistoryAndTemplateAdapter adapter = (HistoryAndTemplateAdapter) target;
                History history = (History) argument;
                // The item is removed only after the user confirms in the dialog.
                QrUtilsKt.showConfirmDialog(((HistoryFragment) adapter.owner).requireContext(), R.string.confirrm_delete_item_mess, R.string.delete, new HistoryDialogClickListener(adapter, 0, history));
                return;
            }
            case 1: {
                ScanFragment scanFragment = (ScanFragment) target;
                ImageView torchButton = (ImageView) argument;
                // The decorated view wraps the BarcodeView that holds the camera settings, so the
                // torch is set on that inner view.
                DecoratedBarcodeView barcodeScannerView = scanFragment.barcodeScannerView;
                BarcodeView barcodeView = barcodeScannerView.getBarcodeView();
                // Toggle the torch and tint the button yellow while it is on. The button's
                // activated state keeps the flag.
                boolean torchOn = !torchButton.isActivated();
                torchButton.setActivated(torchOn);
                // The flag flips even with no open camera. The new state reaches the camera only
                // when one exists.
                barcodeView.setTorch(torchOn);
                if (torchOn) {
                    // Yellow while the torch is on, white when it is off.
                    ImageViewCompat.setImageTintList(torchButton, ColorStateList.valueOf(Color.YELLOW));
                } else {
                    ImageViewCompat.setImageTintList(torchButton, ColorStateList.valueOf(Color.WHITE));
                }
                return;
            }
            case 2: {
                LogoAdapter logoAdapter = (LogoAdapter) target;
                RecyclerView.ViewHolder holder = (ImageViewHolder) argument;
                // The item index is one less than the adapter position, so position 3 maps to
                // index 2.
                int index = holder.getAdapterPosition() - 1;
                // Both values are read at click time, not at bind time, so they follow any shift
                // of the row since it was bound.
                int position = holder.getAdapterPosition();
                AlertDialog.Builder builder = new AlertDialog.Builder(logoAdapter.recyclerView.getContext());
                builder.setMessage(R.string.confirrm_delete_item_mess);
                // The deletion itself is left to DeleteFrameListener, which receives the adapter,
                // the index and the position read above.
                builder.setPositiveButton(R.string.delete, new DeleteFrameListener(logoAdapter, index, position));
                // Only the positive button acts. The null listener just lets the dialog close.
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
                return;
            }
            case 3: {
                View resultView = (CryptoResultView) target;
                CryptoResult result = (CryptoResult) argument;
                try {
                    // ACTION_VIEW lets any installed app that handles the URI's scheme open it.
                    // startActivity throws ActivityNotFoundException when none does, which the
                    // catch below turns into a toast.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(result.uri));
                    resultView.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app can open the URI, so the user is told which one is needed via
                    // result.title.
                    Toast.makeText(resultView.getContext(), resultView.getResources().getString(R.string.error_app_installed_require, result.title), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 4: {
                View resultView = (PhoneResultView) target;
                PhoneResult result = (PhoneResult) argument;
                String number = result.number;
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL");
                // The number goes into the URI as it is, so "123" becomes tel:123.
                intent.setData(Uri.parse("tel:" + number));
                resultView.getContext().startActivity(intent);
                return;
            }
            case 5: {
                View resultView = (ScanResultView) target;
                File file = (File) argument;
                // This is an explicit intent to ImageViewerActivity. It passes only the file's
                // path string under the "image_path" key, not the file's contents.
                Intent intent = new Intent(resultView.getContext(), ImageViewerActivity.class);
                intent.putExtra("image_path", file.getPath());
                resultView.getContext().startActivity(intent);
                return;
            }
            case 6: {
                View resultView = (SmsResultView) target;
                SmsResult result = (SmsResult) argument;
                Intent intent = new Intent("android.intent.action.SENDTO");
                // Starts without recipients and is replaced when numbers exist. For example,
                // {"123","456"} becomes smsto:123;456.
                intent.setData(Uri.parse("smsto:"));
                String[] numbers = result.numbers;
                // A null or empty array leaves the bare smsto: URI, so the composer opens with no
                // recipient.
                if (numbers != null && numbers.length > 0) {
                    // Join the recipients with ';'
                    Iterable iterable = Arrays.asList(numbers);
                    StringBuilder builder = new StringBuilder();
                    Iterator iterator = iterable.iterator();
                    if (iterator.hasNext()) {
                        while (true) {
                            builder.append((CharSequence) iterator.next());
                            if (!iterator.hasNext()) {
                                break;
                            }
                            // The separator is added only when another number follows, so {"123"}
                            // gives just "123". A null element is appended as the text "null".
                            builder.append((CharSequence) ";");
                        }
                    }
                    intent.setData(Uri.parse("smsto:" + builder.toString()));
                }
                String body = result.body;
                // A null or empty body adds no sms_body extra.
                if (body != null && !body.isEmpty()) {
                    intent.putExtra("sms_body", result.body);
                }
                resultView.getContext().startActivity(intent);
                return;
            }
            case 7: {
                WifiResultView resultView = (WifiResultView) target;
                WifiResult result = (WifiResult) argument;
                Handler handler = new Handler(Looper.getMainLooper());
                // Each click creates a new cached pool. The handler is bound to the main looper.
                // Exceptions from submitting the task are only logged.
                Executor executor = Executors.newCachedThreadPool();
                // The task receives the view and the parsed network. It runs on the pool wrapped
                // in MainThreadRunnable together with the main-looper handler.
                WifiConnectTask task = new WifiConnectTask(resultView, result);
                try {
                    // execute returns at once, so the click does not wait for the connection
                    // attempt.
                    executor.execute(new MainThreadRunnable(handler, task));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Default branch: target must be a WifiResultView and argument a WifiResult.
                View resultView = (WifiResultView) target;
                ScanResult result = (ScanResult) argument;
                Context context = resultView.getContext();
                // This cast runs after the ScanResult cast, so an argument of any other ScanResult
                // subtype fails here with ClassCastException.
                String password = ((WifiResult) result).password;
                ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(password, password));
                Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
