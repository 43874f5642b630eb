/*
 * Runs one of several deferred steps chosen by kind, using first and second as its operands; as a
 * Runnable it can be handed to any executor, handler or thread. The steps set thread priority and
 * StrictMode policy before running a task, hand a provider to a deferred component once, feed
 * callable or request outcomes into futures and completion sources, advance a pacer after a task,
 * finish a scheduler job, deliver tokens, intents and fonts, and add providers to a lazy set.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import async.CallbackHolder;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;

import components.DeferredProvider;
import components.LazySet;

import deferred.ProviderHandler;
import deferred.ValueProvider;

import fonts.FontCallback;

import handlers.HandlerUtils;

import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;

import messaging.IntentReceiver;
import messaging.TokenRequest;

import results.TokenResult;

import threading.ContextTask;
import threading.Pacer;

import tokens.TokenListener;

import workers.ResultFuture;
import workers.ThreadConfig;

public final class DelayedAction implements Runnable {

    /**
     * Picks the case in run; any value without its own case is treated as a font delivery.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public DelayedAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8 -> {
                ThreadConfig executionContext = (ThreadConfig) first;

                // Priority and any StrictMode policy are applied to the current thread before the
                // wrapped runnable runs, so it runs under them; a null policy leaves the current
                // one.
                android.os.Process.setThreadPriority(executionContext.priority);
                StrictMode.ThreadPolicy threadPolicy = executionContext.policy;
                if (threadPolicy != null) StrictMode.setThreadPolicy(threadPolicy);
                ((Runnable) second).run();
            }
            case 5 -> {
                DeferredProvider component = (DeferredProvider) first;
                ValueProvider provider = (ValueProvider) second;
                // A second call finds the delegate already replaced and throws; this check runs
                // before the lock is taken.
                if (!(component.delegate == DeferredProvider.EMPTY)) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler pendingHandler;
                // Handler and delegate are swapped under the component's lock, and the pending
                // handler is called only after the lock is released.
                synchronized (component) {
                    pendingHandler = component.handler;
                    component.handler = null;
                    component.delegate = provider;
                }
                pendingHandler.handle(provider);
            }
            case 9 -> {
                Callable callable = (Callable) first;
                CallbackHolder callerCtx = (CallbackHolder) second;
                // Any Exception from the callable goes to setError on the target future instead of
                // escaping the runnable.
                try {
                    Object result = callable.call();
                    ((ResultFuture) callerCtx.target).setResult(result);
                } catch (Exception e) {
                    ((ResultFuture) callerCtx.target).setError(e);
                }
            }
            case 1 -> {
                Runnable task = (Runnable) second;
                Pacer pacer = (Pacer) first;
                // The pacer advances in finally, so next is called even when the task throws.
                try {
                    task.run();
                } finally {
                    pacer.next();
                }
            }
            case 7 -> {
                JobInfoSchedulerService jobService = (JobInfoSchedulerService) first;
                JobParameters params = (JobParameters) second;
                // Passing false tells the scheduler the job needs no reschedule.
                jobService.jobFinished(params, false);
            }
            case 0 -> {
                TokenResult event = (TokenResult) second;
                ((TokenListener) first).onToken(event.token);
            }
            case 4 -> {
                // On API 28 and newer the handler comes from HandlerUtils.createAsync; below that
                // a plain Handler is used, both on the main looper.
                Handler mainHandler =
                        Build.VERSION.SDK_INT >= 28 ? HandlerUtils.createAsync(Looper.getMainLooper())
                                : new Handler(Looper.getMainLooper());
                Context context = (Context) second;
                // Runs the task after 5 seconds plus a random delay below one second
                // Delay is 5000 ms plus 0 to 999 ms, for example 5000 + 432 = 5432 ms.
                int actualRandomDelay = new Random().nextInt(1000);
                mainHandler.postDelayed(new ContextTask(context, 1), 5000 + actualRandomDelay);
            }
            case 3 -> {
                TokenRequest request = (TokenRequest) first;
                TaskCompletionSource completionSource = (TaskCompletionSource) second;
                // The request's result or exception completes the source, so listeners on its task
                // see either outcome.
                try {
                    final Object ret = request.execute();
                    completionSource.setResult(ret);
                } catch (Exception e) {
                    completionSource.setException(e);
                }
            }
            case 6 -> {
                LazySet lazySet = (LazySet) first;
                ValueProvider provider = (ValueProvider) second;
                Object value = provider;

                synchronized (lazySet) {
                    Set mutableSet;
                    // Before the set is initialized the provider itself is queued in pending;
                    // after that its value is fetched and added to values, all under the set's
                    // lock.
                    if (lazySet.values == null) {
                        mutableSet = lazySet.pending;
                    } else {
                        mutableSet = lazySet.values;
                        value = provider.get();
                    }
                    mutableSet.add(value);
                }

            }
            case 2 -> {
                IntentReceiver receiver = (IntentReceiver) first;
                Intent intent = (Intent) second;
                receiver.handle(intent);
            }
            default -> ((FontCallback) first).onFontLoaded((Typeface) second);
        }
    }
}
