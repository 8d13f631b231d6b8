/*
 * Waits half a second on the thread that runs it, then posts an ActionRunnable with action 4, this
 * runnable and the activity to the main looper.
 */
package app.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.ActionRunnable;

public final class DelayedShowRunnable implements Runnable {
    public final AdManager adManager;
    public final Activity activity;

    public DelayedShowRunnable(AdManager adManager, FragmentActivity fragmentActivity) {
        this.adManager = adManager;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        try {
            // Sleeping blocks the running thread for 500 ms; if interrupted, the trace is printed
            // and the post still happens.
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(4, this, this.activity));
    }
}
