/*
 * Shows the installed-apps list screen, with a back button and a progress bar. It fills the list
 * by running a BackgroundTask in two stages. The task's pre-execution step runs on the main thread
 * first. The task is then wrapped with a main-looper Handler in a MainThreadRunnable and handed to
 * a thread pool.
 */
package vn.ixvavex.qrcodegenerator;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.runner.BackClickListener;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.ui2.BackgroundTask;

import app.async.AsyncCall;
import tasks.MainThreadRunnable;

public class ListAppsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_apps);
        recyclerView = findViewById(R.id.recApps);
        progressBar = findViewById(R.id.progresBar);

        findViewById(R.id.imvBack).setOnClickListener(new BackClickListener(5, this));

        // The Handler is bound to the main looper and travels with the job, so work run on the
        // pool thread has a route back to the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // Each call to onCreate builds a new cached pool, so a recreated activity starts its job
        // on a fresh pool.
        Executor executor = Executors.newCachedThreadPool();
        AsyncCall job = new BackgroundTask(2, this);
        // onPreExecute() runs on the calling thread before submission. If it throws, the job is never
        // submitted and the error is only printed.
        try {
            job.onPreExecute();
            executor.execute(new MainThreadRunnable(handler, job));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
