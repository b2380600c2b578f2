package app.runner;

import android.app.job.JobParameters;
import android.content.Context;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.p1_2;
import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import billing.ActivityCallback;
import app.ui2.BillingListener;
import callbacks.IndexedCallback;
import checks.NullChecks;
import common.LogTags;
import common.ProductInfo;
import components.DeferredSource;
import components.LazyValueSet;
import app.qrcode.editor.TextContentView;
import delivery.DeliveryChannel;
import delivery.DeliveryContext;
import delivery.DeliveryRuntime;
import executors.PriorityThreadFactory;
import executors.TaskFuture;
import futures.ResultFuture;
import handlers.AsyncHandlers;
import holders.FutureRef;
import levels.DeliveryPriority;
import palette.ColorAdapter;
import palette.ColorPicker;
import palette.SpacingDecoration;
import qr.QrOptions;
import qr.QrRenderRequest;
import render.BitmapRenderer;
import reports.ReportSender;
import sources.SourceHandler;
import sources.ValueSource;
import text.Encodings;
import vn.ixvavex.qrcodegenerator.EditorActivity;
import vn.ixvavex.qrcodegenerator.MainActivity;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.TextViewStateData;

/** Runs one of several small deferred tasks, chosen by the task id given at construction. */
public final class TaskRunner implements Runnable {
    public final Object target;
    public final int taskId;
    public final Object payload;

    public TaskRunner(Object target, int taskId, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Any id not listed here, including 3 and 9, falls to the default branch, which expects a
        // TextContentView and TextViewStateData.
        switch (taskId) {
            case 0: {
                TaskQueue guard = (TaskQueue) target;
                Runnable task = (Runnable) payload;
                try {
                    task.run();
                } finally {
                    // Runs in finally so the next queued task is scheduled even when this one
                    // throws; the exception still propagates after.
                    guard.scheduleNext();
                }
                break;
            }
            case 1:
                ((com.google.android.gms.internal.play_billing.m0_2) target).t((Typeface) payload);
                break;
            case 2: {
                EffectInfo transitionInfo = (androidx.fragment.app.i_2) target;
                p1_2 operation = (p1_2) payload;
                transitionInfo.complete();
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                    break;
                }
                break;
            }
            case 4: {
                String className = (String) target;
                Violation violation = (Violation) payload;
                // Logs first, then rethrows the violation so it is both recorded and fatal to the
                // running thread.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + className, violation);
                throw violation;
            }
            case 5: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) payload;
                Handler handler;
                // From API 28 an asynchronous main-looper handler is used; older versions get a
                // plain main-looper handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Randomized delay between 5 and 6 seconds.
                int maxRange = Math.max(1000, 1);
                // nextInt needs a positive bound; with 1000 the delay is 5000 to 5999 ms, e.g.
                // nextInt returning 250 gives 5250.
                int delay = 5000 + new Random().nextInt(maxRange);
                Runnable installer = new PanelPostRunnable(context, 1);
                handler.postDelayed(installer, delay);
                break;
            }
            case 6: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters parameters = (JobParameters) payload;
                // Passing false reports the job as done without asking for it to be rescheduled.
                service.jobFinished(parameters, false);
                break;
            }
            case 7: {
                DeferredSource holder = (DeferredSource) target;
                ValueSource value = (ValueSource) payload;
                // Checked before taking the lock, so a second provide() fails here before touching
                // the handler.
                if (holder.delegate != DeferredSource.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                SourceHandler listener;
                // The handler is read and cleared together with setting the delegate, then
                // notified outside the lock.
                synchronized (holder) {
                    listener = holder.handler;
                    holder.handler = null;
                    holder.delegate = value;
                }
                listener.onAvailable(value);
                break;
            }
            case 8: {
                LazyValueSet set = (LazyValueSet) target;
                ValueSource elemProvider = (ValueSource) payload;
                // Under the set's lock a provider is either queued in pending while values is
                // null, or resolved and added at once.
                synchronized (set) {
                    if (set.values == null) {
                        set.pending.add(elemProvider);
                    } else {
                        set.values.add(elemProvider.get());
                    }
                }
                break;
            }
            case 10: {
                PriorityThreadFactory executor = (PriorityThreadFactory) target;
                Runnable runnable = (Runnable) payload;
                // Priority and the optional StrictMode policy are applied to the current thread
                // before the wrapped runnable starts.
                android.os.Process.setThreadPriority(executor.priority);
                StrictMode.ThreadPolicy threadPolicy = executor.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                break;
            }
            case 11: {
                Callable callable = (Callable) target;
                FutureRef listenerCompleter = (FutureRef) payload;
                // The future is completed on both paths, with the result or with the thrown
                // Exception; Errors are not caught.
                try {
                    Object result = callable.call();
                    ResultFuture future = (TaskFuture) listenerCompleter.future;
                    future.set(result);
                } catch (Exception exception) {
                    ResultFuture future = (TaskFuture) listenerCompleter.future;
                    future.setException(exception);
                }
                break;
            }
            case 12: {
                ReportSender sender = (ReportSender) target;
                CountDownLatch latch = (CountDownLatch) payload;
                try {
                    DeliveryChannel transport = sender.transport;
                    // The forced send always uses the highest delivery priority.
                    DeliveryPriority priority = DeliveryPriority.HIGHEST;
                    if (transport instanceof DeliveryChannel) {
                        DeliveryContext sendEvent = transport.context.withPriority(priority);
                        DeliveryRuntime transportContext = DeliveryRuntime.getInstance();
                        transportContext.uploader.upload(sendEvent, 1);
                    } else {
                        String tag = LogTags.tagFor("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException ignored) {
                    // Storage failures are ignored; the latch is released either way.
                }
                latch.countDown();
                break;
            }
            case 13: {
                ColorPicker adapter = (ColorPicker) target;
                RecyclerView view = (RecyclerView) payload;
                Context context = adapter.context;
                int paletteItemWidth = context.getResources().getDimensionPixelSize(R.dimen.palette_item_width);
                int numColumns = 7;
                // Seven items leave eight equal gaps, counting both edges. Example: width 1080,
                // item 120 gives (1080 - 840) / 8 = 30. This relies on the view already having its
                // laid-out width.
                int viewPadding = (view.getWidth() - (numColumns * paletteItemWidth)) / (numColumns + 1);
                GridLayoutManager layoutManager = new GridLayoutManager(numColumns, 0);
                // The decoration gets the same column count and gap as the layout manager so
                // spacing matches the grid.
                view.i(new SpacingDecoration(numColumns, viewPadding, 0, false));
                view.setLayoutManager(layoutManager);
                List colors = ColorPicker.loadColors(context);
                view.setAdapter(new ColorAdapter(colors, adapter.currentColor, new IndexedCallback(2, adapter)));
                break;
            }
            case 14: {
                EditorActivity drawer = (EditorActivity) target;
                ImageView background = (ImageView) payload;
                ActivityCallback listener = new ActivityCallback(drawer, 2);
                QrOptions drawerOptions = drawer.styleOptions;
                if (drawerOptions == null) {
                    NullChecks.throwUninitialized("options");
                    throw null;
                }
                Charset charset = Encodings.defaultCharset;
                QrRenderRequest style = new QrRenderRequest(listener, drawerOptions, charset);
                // Rendered at twice the view size.
                int width = (int) (background.getWidth() * 2.0f);
                int height = (int) (background.getHeight() * 2.0f);
                // Example: a 300 x 200 view gets a 600 x 400 bitmap; the int cast truncates any
                // fraction.
                background.setImageBitmap(BitmapRenderer.render(style, width, height, null));
                break;
            }
            case 15: {
                EditorActivity drawer = (EditorActivity) target;
                List<ProductInfo> content = (List<ProductInfo>) payload;
                // Products are only applied while the activity is active; otherwise the list is
                // ignored.
                if (drawer.isActive()) {
                    Iterator<ProductInfo> iterator = content.iterator();
                    while (iterator.hasNext()) {
                        ProductInfo detail = iterator.next();
                        // When several products have offer details, the last one in the list is
                        // kept.
                        if (detail.offerDetails() != null) {
                            drawer.premiumInfo = detail;
                        }
                    }
                    break;
                }
                break;
            }
            case 16: {
                BillingListener listener = (BillingListener) target;
                List<ProductInfo> products = (List<ProductInfo>) payload;
                MainActivity activity = (MainActivity) listener.listener;
                if (activity.isActive()) {
                    Iterator<ProductInfo> iterator = products.iterator();
                    while (iterator.hasNext()) {
                        ProductInfo detail = iterator.next();
                        // The price text is set for every matching product, so the last match is
                        // the one shown.
                        if (detail.offerDetails() != null) {
                            activity.consentForm = detail;
                            String formattedPrice = detail.offerDetails().formattedPrice;
                            activity.purchaseViewModel.setPriceText(formattedPrice);
                        }
                    }
                    break;
                }
                break;
            }
            default: {
                TextContentView contentView = (TextContentView) target;
                TextViewStateData data = (TextViewStateData) payload;
                // Puts the cursor after the last character before focusing the field.
                contentView.textField.setSelection(data.getText().length());
                contentView.textField.requestFocus();
            }
        }
    }
}
