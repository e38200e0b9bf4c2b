/*
 * Runs one of many unrelated deferred actions, chosen by the integer kind, after casting target to
 * the type that case expects. A target whose type does not match its kind fails with a
 * ClassCastException only when run is called. Most cases are short callbacks for ads, widgets,
 * fragments, LiveData and Play services connections. The longer ones set up a realtime sync
 * repository, do a websocket handshake and then read on the calling thread, drain a socket write
 * queue, drive list auto-scrolling by reposting themselves each animation frame, and pick a
 * computer move with a minimax search. Both fields are final, so an instance posted again always
 * runs the same case.
 */
package app.dispatch;

import adcontent.ContentFetcher;
import adcontent.ExceptionHandler;

import adlog.AdLog;

import adstubs.AdCallback;
import adstubs.DelegatingAdLoader;
import adstubs.FailingAdLoader;
import adstubs.FailingInitializer;

import app.evbelix.ui.GameController;

import appcore.AppInstance;

import autoscroll.ListAutoScroller;
import autoscroll.ScrollAnimator;

import model.Board;
import board.GameState;

import app.library.TypedDelegate;

import common.Session;

import connsetup.ConnectionSetup;

import constraints.ConstraintsTracker;

import drag.DragHelper;

import engine.Minimax;
import engine.ResultListHolder;

import executors.ScheduledRunner;
import executors.ThreadSetup;

import futures.FutureResult;

import holders.ValueHolder;

import listeners.ServerListener;

import logging.DbLogger;

import mainui.MainScreenTask;

import overlay.OverlayCallback;
import overlay.OverlayController;

import persistence.NoopPersistence;

import moves.Move;

import platform.Manager;

import realtime.Connection;
import realtime.ConnectionEvent;
import realtime.ServerAddress;
import realtime.Transport;

import results.ConnectionOutcome;

import tasks.ToastRunnable;

import screen.TreeHolder;

import servervalues.StringUtil;

import snapshot.BlankNode;
import snapshot.Transform;

import sync.ChildMerge;
import sync.Config;
import sync.InfoKeys;
import sync.Merge;
import sync.PathRef;
import sync.RepoShutdown;
import sync.SetupContext;
import sync.Store;
import sync.SyncRepo;
import sync.Task;
import sync.Write;

import tokens.BackgroundListener;
import tokens.TokenProvider;
import tokens.TokenProviderAdapter;

import common.IntPair;

import websocket.SocketFailure;
import websocket.SocketSession;
import websocket.SocketWriter;

import widget.ScrollHost;

import workmanager.WorkManagerAccess;

import workresults.Counter;
import workresults.Failure;
import workresults.Result;
import workresults.Retry;

import workspecs.WorkSpecRecord;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentAnimationEnd;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.brarelin.evbelix.Activity2;
import com.brarelin.evbelix.MainActivity;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiConnection;
import com.google.android.gms.common.api.internal.SignInCoordinator;
import com.google.android.gms.internal.ads.zzazt;
import com.google.android.gms.internal.ads.zzbem;
import com.google.android.gms.internal.ads.zzbmb;
import com.google.android.gms.internal.ads.zzbwx;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * A single Runnable type whose behaviour is fixed per instance by kind, so one class can be handed
 * to executors, handlers and view posting for many different jobs.
 */
public final class DispatchTask implements Runnable {

    /**
     * The object acted on; run casts it to the type the current kind needs, and for kind 4 it may
     * be null.
     */
    public final Object target;
    /**
     * Selects the case in run; 0 to 28 have their own branches, and every other value falls to the
     * default branch, which expects a ScrollHost.
     */
    public final int kind;

    /**
     * Pairs any target with any kind; the caller must make the two agree, because nothing checks
     * them until run.
     */
    public DispatchTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 11, so the instance can only run the repository shutdown case, and the Session
     * argument is not stored.
     */
    public DispatchTask(final RepoShutdown target, final Session unused) {
        this.kind = 11;
        this.target = target;
    }


    @Override
    public final void run() {
        // Each case returns on its own, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                final BottomSheetTask task = (BottomSheetTask) this.target;
                // The posted flag is cleared first, so a new settle step can be posted even when
                // this one ends by calling settleToState again.
                task.posted = false;
                final BottomSheetBehavior<?> behavior = (BottomSheetBehavior<?>) task.behavior;
                final DragHelper helper = behavior.viewDragHelper;
                // While the drag helper still reports settling, settleToState is called again with
                // the same target state instead of fixing the state now.
                if (helper != null && helper.continueSettling()) {
                    task.settleToState(task.targetState);
                    return;
                }
                // Only when state equals 2 is setStateInternal applied with the target state. Any other value ends
                // the step with nothing done.
                if (behavior.state == 2) {
                    behavior.setStateInternal(task.targetState);
                    return;
                }
                return;
            case 1: {
                // The listener is reached through the loader's delegate; when it is null there is
                // no one to tell and the case ends quietly.
                final AdCallback callback = ((DelegatingAdLoader) this.target).delegate.listener;
                if (callback == null) {
                    return;
                }
                try {
                    // A RemoteException from the callback is logged and swallowed, so a failed
                    // notification never escapes run.
                    callback.zze(1);
                    return;
                } catch (RemoteException e) {
                    AdLog.warn("Could not notify onAdFailedToLoad event.", e);
                    return;
                }
            }
            case 2: {
                // Same reporting as the case above, but the listener sits on the loader itself.
                final AdCallback callback3 = ((FailingAdLoader) this.target).listener;
                if (callback3 == null) {
                    return;
                }
                try {
                    callback3.zze(1);
                    return;
                } catch (RemoteException e) {
                    AdLog.warn("Could not notify onAdFailedToLoad event.", e);
                    return;
                }
            }
            case 3: {
                final zzbmb callback4 = ((FailingInitializer) this.target).callback;
                if (callback4 == null) {
                    return;
                }
                try {
                    // Completion is reported with an empty list, and a RemoteException is only
                    // logged.
                    callback4.zzb(Collections.emptyList());
                    return;
                } catch (RemoteException e) {
                    AdLog.warn("Could not notify onComplete event.", e);
                    return;
                }
            }
            case 4: {
                final zzbwx rewardCallback = (zzbwx) this.target;
                // Here target is the callback itself, so a null target is allowed and simply skips
                // the call.
                if (rewardCallback == null) {
                    return;
                }
                try {
                    rewardCallback.zze(1);
                    return;
                } catch (RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                    return;
                }
            }
            case 5:
                Worker worker = (Worker) this.target;
                try {
                    // Whatever doWork returns becomes the future's value, and any Throwable,
                    // errors included, is put on the future instead of reaching the thread running
                    // this task.
                    Result result = worker.doWork();
                    worker.future.set(result);
                } catch (Throwable e) {
                    worker.future.setException(e);
                }
                return;
            case 6: {
                OverlayController overlay = (OverlayController) this.target;
                // The activity is finished only when shouldFinish is set; otherwise the case does
                // nothing.
                if (overlay.shouldFinish) {
                    overlay.activity.finish();
                    return;
                }
                return;
            }
            case 7: {
                final OverlayCallback overlayCallback = (OverlayCallback) this.target;
                overlayCallback.zzc();
                return;
            }
            case 8: {
                final ExceptionHandler handler = (ExceptionHandler) this.target;
                // The static helper is given the current thread before zza runs on the same
                // handler, so zza runs after that hand-over.
                ExceptionHandler.zzc(handler, Thread.currentThread());
                handler.zza();
                return;
            }
            case 9: {
                ContentFetcher contentFetcher = (ContentFetcher) this.target;
                // Fetching goes ahead only when enabled and the app is not both in the foreground
                // and on an interactive screen; for example a backgrounded app with the screen on
                // still fetches.
                if (!contentFetcher.enabled || (contentFetcher.isAppForeground() && contentFetcher.isScreenInteractive())) {
                    return;
                }
                // A further flag read through zzbem must be true, otherwise the case ends before
                // taking the lock.
                if (!(boolean) zzbem.zzb.zze()) {
                    return;
                }
                // The lock makes creating and starting fetchTask one step; the task is created
                // once when null and reused by later runs.
                synchronized (contentFetcher.lock) {
                    if (Looper.getMainLooper() == null) {
                        return;
                    }
                    if (contentFetcher.fetchTask == null) {
                        contentFetcher.fetchTask = new zzazt();
                    }
                    contentFetcher.fetchTask.zzd();
                    AdLog.info("start fetching content...");
                    return;
                }
            }
            case 10: {
                final Connection connection = (Connection) this.target;
                // The future field is cleared on entry, before the idle test and before checkIdle
                // runs.
                connection.idleCheckFuture = null;
                final long currentTimeMillis = System.currentTimeMillis();
                // Both conditions must hold: the connection is idle and more than 60000 ms have
                // passed since lastWriteTime. With lastWriteTime 1000, a run at 62000 interrupts,
                // while one at exactly 61000 does not, because the comparison is strict.
                if (connection.isIdle() && currentTimeMillis > connection.lastWriteTime + 60000L) {
                    connection.interrupt("connection_idle");
                    return;
                }
                connection.checkIdle();
                return;
            }
            case 11:
                ((RepoShutdown) target).repo.shutdown(null, true);
                return;
            case 12: {
                final SyncRepo repo = (SyncRepo) target;
                final Config info = repo.info;
                // The server address is built only from the host, namespace and secure flag in the
                // repo's config.
                final ServerAddress address = new ServerAddress(info.host, info.namespace, info.secure);
                final SetupContext setupContext = repo.setup;
                final Session session = setupContext.session();
                final DbLogger dbLogger = setupContext.logger;
                final TokenProvider authProvider = setupContext.authProvider;
                final Manager runLoop = setupContext.runLoop;
                // A missing run loop stops setup with a RuntimeException before any connection
                // exists; the loop's value must be a ScheduledRunner, because the cast would fail
                // otherwise.
                if (runLoop == null) {
                    throw new RuntimeException("Custom run loops are not supported!");
                }
                final ScheduledRunner runner = (ScheduledRunner) runLoop.value;
                // The auth and app check providers are each wrapped in an adapter bound to the
                // same runner, so token requests from both go through one scheduler.
                final TokenProviderAdapter authAdapter = new TokenProviderAdapter(1, authProvider, runner);
                final TokenProvider appCheckProvider = setupContext.appCheckProvider;
                if (runLoop == null) {
                    throw new RuntimeException("Custom run loops are not supported!");
                }
                final TokenProviderAdapter appCheckAdapter = new TokenProviderAdapter(1, appCheckProvider, runner);
                if (runLoop == null) {
                    throw new RuntimeException("Custom run loops are not supported!");
                }
                final String userAgent = setupContext.userAgent;
                final AppInstance app = setupContext.app;
                // ensureAlive is called before the application id is read from the app options.
                app.ensureAlive();
                final String appId = app.options.applicationId;
                // getDir with mode 0 gives an app-private directory named sslcache, created if
                // missing, whose absolute path is passed on as the cache location.
                final String cacheDir = ((Context) setupContext.session().first).getApplicationContext()
                        .getDir("sslcache", 0).getAbsolutePath();
                final ConnectionSetup connectionSetup = new ConnectionSetup(dbLogger, authAdapter, appCheckAdapter,
                        runner, userAgent, appId, cacheDir);

                // The connection gets the repo as its delegate; it is registered to follow the
                // app's background state and stored on repo.connection before token listeners are
                // added, so their callbacks can reach it.
                final Connection newConnection = new Connection(connectionSetup, address, repo);
                ((AppInstance) session.second).addStateListener(new BackgroundListener(newConnection));
                repo.connection = newConnection;
                setupContext.authProvider.addListener((ScheduledRunner) setupContext.runLoop.value, new ResultListHolder(repo));
                setupContext.appCheckProvider.addListener((ScheduledRunner) setupContext.runLoop.value, new TypedDelegate(repo, 6));
                // initialize runs only after both token listeners are in place, and the sync trees
                // built below are set up after it.
                repo.connection.initialize();
                final NoopPersistence serverPersistence = new NoopPersistence();
                // The info snapshot starts as the blank node, and the event raiser gets its own
                // ThreadSetup.
                final ValueHolder infoData = new ValueHolder(6, false);
                infoData.value = BlankNode.instance;
                repo.infoData = infoData;
                repo.disconnectTree = new TreeHolder(5);
                final ThreadSetup threadSetup = new ThreadSetup();
                repo.eventRaiser = new Manager(null, null, threadSetup, 8);
                final NoopPersistence infoPersistence = new NoopPersistence();
                final Minimax infoListener = new Minimax(repo, 6);
                // The info and server sync trees each get a NoopPersistence, so neither keeps data
                // between runs; they differ only in the listener that receives their changes.
                repo.infoSyncTree = new Store(setupContext, infoPersistence, infoListener);
                final ServerListener serverListener = new ServerListener(repo);
                repo.serverSyncTree = new Store(setupContext, serverPersistence, serverListener);

                final Manager repoLogger = repo.logger;
                final List<Write> writes = Collections.emptyList();
                // Server values are generated once from the repo clock, so every restored write
                // below resolves against the same values.
                final HashMap serverValues = StringUtil.generateValues(repo.clock);
                // Long.MIN_VALUE lets any first write id pass the ordering check.
                long lastWriteId = Long.MIN_VALUE;
                final Iterator<Write> iterator = writes.iterator();
                while (iterator.hasNext()) {
                    final Write write = iterator.next();
                    final Session onComplete = new Session(14, repo, write);
                    final long writeId = write.writeId;
                    final PathRef path = write.path;
                    // Write ids must strictly increase; ids 4 then 5 pass, but 5 then 5 or 6 then
                    // 4 throw. After each write, nextWriteId is one past its id, so new writes are
                    // numbered after the restored ones.
                    if (lastWriteId >= writeId) {
                        throw new IllegalStateException("Write ids were not in order.");
                    }
                    repo.nextWriteId = writeId + 1L;
                    // An overwrite is sent to the server with the "p" action and a merge with the
                    // "m" action; each also gets an onComplete Session of kind 14 bound to the
                    // repo and that write.
                    if (write.isOverwrite()) {
                        if (repoLogger.isDebugEnabled()) {
                            repoLogger.debug(null, "Restoring overwrite with id " + writeId);
                        }
                        lastWriteId = writeId;
                        repo.connection.putInternal("p", path.wireFormat(), write.getOverwrite().getValue(true), null, onComplete);
                        final Transform overwrite = write.getOverwrite();
                        final Store serverTree = repo.serverSyncTree;
                        final Merge valueProvider = new Merge(serverTree, path);
                        // Before the overwrite is applied to the local server tree, it is resolved
                        // against the current tree value at the path, so server values are
                        // replaced locally too.
                        final Transform resolved = StringUtil.resolveOverwrite(overwrite, valueProvider, serverValues);
                        repo.serverSyncTree.applyOverwrite(write.path, write.getOverwrite(), resolved, write.writeId, false);
                    }
                    else {
                        lastWriteId = writeId;
                        if (repoLogger.isDebugEnabled()) {
                            repoLogger.debug(null, "Restoring merge with id " + lastWriteId);
                        }
                        repo.connection.putInternal("m", path.wireFormat(), write.getMerge().toValue(), null, onComplete);
                        // The merge is resolved against the server tree at the path and then
                        // applied inside a persistence transaction, with the resolved and raw
                        // merges both passed to the task.
                        final ChildMerge resolved = StringUtil.resolveMerge(write.getMerge(), repo.serverSyncTree, path, serverValues);
                        final Store serverTree = repo.serverSyncTree;
                        final PathRef writePath = write.path;
                        final ChildMerge merge = write.getMerge();
                        final long mergeId = write.writeId;
                        final List results = (List) serverTree.persistence.runInTransaction(
                                new Task(serverTree, writePath, merge, mergeId, resolved));

                    }
                }
                // Both info flags start false, because the new connection has neither connected
                // nor authenticated yet.
                repo.updateInfo(InfoKeys.connectedKey, false);
                repo.updateInfo(InfoKeys.authenticatedKey, false);
                return;
            }
            case 13: {
                final ListAutoScroller scroller = (ListAutoScroller) this.target;
                final ScrollHost host = scroller.host;
                final ScrollAnimator animator = scroller.animator;
                // A scroller that has stopped animating does nothing, and because it is not
                // reposted, the frame loop ends.
                if (!scroller.animating) {
                    return;
                }
                // A pending reset restarts the ramp from now with no stop time, and lastDeltaTime
                // is set to now so the first delta covers only time after the restart.
                if (scroller.needsReset) {
                    scroller.needsReset = false;
                    final long startTime = AnimationUtils.currentAnimationTimeMillis();
                    animator.startTime = startTime;
                    animator.stopTime = -1L;
                    animator.lastDeltaTime = startTime;
                    animator.stopValue = 0.5f;
                }
                // Animation stops once the ramp-down after stopTime has fully passed, or as soon
                // as shouldAnimate says no; stopTime -1 means no stop has been requested.
                if ((animator.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > animator.stopTime + animator.rampDownDuration) || !scroller.shouldAnimate()) {
                    scroller.animating = false;
                    return;
                }
                if (scroller.needsCancel) {
                    scroller.needsCancel = false;
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    // Action 3 is MotionEvent.ACTION_CANCEL, so the host drops any touch gesture
                    // in progress once scrolling starts; the event is recycled right after use.
                    final MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    host.onTouchEvent(event);
                    event.recycle();
                }
                // lastDeltaTime is 0 only if the animator was never started, so the delta cannot
                // be measured.
                if (animator.lastDeltaTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                final long now = AnimationUtils.currentAnimationTimeMillis();
                final float value = animator.getValueAt(now);
                final long elapsed = now - animator.lastDeltaTime;
                animator.lastDeltaTime = now;
                // The factor 4v − 4v² peaks at 1 when the ramp value v is 0.5 and is 0 at v 0 or
                // 1. For example, 16 ms elapsed with v 0.5 and targetVelocity 2 scrolls (int)(16 ×
                // 1 × 2) = 32 pixels; fractions are cut toward zero.
                final int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * animator.targetVelocity);
                scroller.listView.scrollListBy(delta);
                // The task reposts itself for the next animation frame, so scrolling continues
                // until one of the early returns above stops it.
                host.postOnAnimation(this);
                return;
            }
            case 14: {
                final ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                // The class name of the worker to delegate to comes from the input data; an empty
                // or missing name fails the work at once.
                final String data = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                // Each case that ends early reports a result on future, so every path leaves the worker
                // with Retry or Failure, or hands it on to the delegate.
                if (TextUtils.isEmpty(data)) {
                    Counter.get().info(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
                    constraintTrackingWorker.future.set(new Failure());
                    return;
                }
                // The factory may return null for an unknown class name, which also ends in
                // Failure.
                constraintTrackingWorker.delegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), data, constraintTrackingWorker.workerParameters);
                if (constraintTrackingWorker.delegate == null) {
                    Counter.get().debug(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
                    constraintTrackingWorker.future.set(new Failure());
                    return;
                }
                // The work spec is looked up by this worker's id in the WorkManager database.
                final WorkSpecRecord workSpec = WorkManagerAccess.getInstance(constraintTrackingWorker.getApplicationContext()).workDatabase.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
                if (workSpec != null) {
                    final ConstraintsTracker tracker = new ConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                    // The tracker watches only this one work spec, and the delegate starts only if
                    // all its constraints are met right now; otherwise the result is Retry.
                    tracker.replace(Collections.singletonList(workSpec));
                    if (!tracker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                        Counter.get().debug(ConstraintTrackingWorker.TAG, "Constraints not met for delegate " + data + ". Requesting retry.");
                        constraintTrackingWorker.future.set(new Retry());
                        return;
                    }
                    Counter.get().debug(ConstraintTrackingWorker.TAG, "Constraints met for delegate " + data);
                    try {
                        final FutureResult startWork = constraintTrackingWorker.delegate.startWork();
                        // The delegate's future is watched on the background executor by a
                        // ToastRunnable, which passes its outcome on; this case returns without
                        // setting a result itself.
                        startWork.addListener(new ToastRunnable(constraintTrackingWorker, startWork, 27, false), constraintTrackingWorker.getBackgroundExecutor());
                        return;
                    } catch (Throwable failure) {
                        Counter.get().debug(ConstraintTrackingWorker.TAG, "Delegated worker " + data + " threw exception in startWork.", new Throwable[]{failure});
                        // If the delegate throws in startWork, the choice between Retry and
                        // Failure reads areConstraintsUnmet under the lock.
                        synchronized (constraintTrackingWorker.lock) {
                            if (constraintTrackingWorker.areConstraintsUnmet) {
                                Counter.get().debug(ConstraintTrackingWorker.TAG, "Constraints were unmet, Retrying.");
                                constraintTrackingWorker.future.set(new Retry());
                            }
                            else {
                                constraintTrackingWorker.future.set(new Failure());
                            }
                            return;
                        }
                    }

                }
                // Reached only when no work spec exists for this id, so the work fails.
                constraintTrackingWorker.future.set(new Failure());
                return;
            }
            case 15: {
                final SocketSession webSocket = (SocketSession) this.target;
                try {
                    // The socket is created outside the lock and then published under the
                    // session's monitor; if state is 5 by then, the socket is closed and dropped,
                    // and the finally block still calls close.
                    final Socket socket = webSocket.createSocket();
                    synchronized (webSocket) {
                        webSocket.socket = socket;
                        if (webSocket.state == 5) {
                            try {
                                webSocket.socket.close();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                            webSocket.socket = null;
                            return;
                        }
                    }
                    final InputStream inputStream = socket.getInputStream();
                    final DataInputStream stream = new DataInputStream(inputStream);
                    final OutputStream outputStream = socket.getOutputStream();
                    // The client handshake is written in full before any response byte is read.
                    outputStream.write(webSocket.handshake.handshakeBytes());
                    // Read the handshake response line by line until the empty line.
                    byte[] line = new byte[1000];
                    final ArrayList<String> lines = new ArrayList<>();
                    boolean complete = false;
                    int pos = 0;
                    while (!complete) {
                        final int read = stream.read();
                        if (read == -1) {
                            throw new SocketFailure("Connection closed before handshake was complete");
                        }
                        // Bytes 10 and 13 are the ASCII line feed and carriage return. next is
                        // computed before pos is decremented, so a bare line feed stays in the
                        // line and pos still advances.
                        final byte current = line[pos] = (byte) read;
                        final int next = pos + 1;
                        if (current == 10) {
                            pos--;
                            if (line[pos] == 13) {
                                // The whole 1000-byte buffer is decoded, trailing zeros and CR LF
                                // included; trim strips those control characters, so a line
                                // holding only CR LF trims to empty and ends the header block.
                                final String text = new String(line, SocketSession.CHARSET);
                                if (text.trim().equals("")) {
                                    complete = true;
                                } else {
                                    lines.add(text.trim());
                                }
                                line = new byte[1000];
                                pos = 0;
                                continue;
                            }
                        }
                        // A line reaching 1000 bytes without CR LF aborts the handshake with a
                        // SocketFailure showing what was read.
                        if (next == 1000) {
                            throw new SocketFailure("Unexpected long line in handshake: " + new String(line, SocketSession.CHARSET));
                        }
                        pos = next;
                    }
                    // The first line must be the status line; it is checked and removed, so only
                    // header lines are left to parse.
                    final String statusLine = lines.get(0);
                    Manager.verifyStatusLine(statusLine);
                    lines.remove(0);
                    final HashMap<String, String> headers = new HashMap<>();
                    for (final String header : lines) {
                        // Each header splits once on ": ", and name and value are both lower-cased
                        // with Locale.US before verifyHeaders checks them. A line without ": " has
                        // no second part and throws, which the general catch reports as a
                        // connection error.
                        final String[] parts = header.split(": ", 2);
                        headers.put(parts[0].toLowerCase(Locale.US), parts[1].toLowerCase(Locale.US));
                    }
                    Manager.verifyHeaders(headers);
                    // The writer and reader get their streams before state becomes 3 and the
                    // writer thread starts, so the writer never runs without a channel.
                    webSocket.writer.channel = Channels.newChannel(outputStream);
                    webSocket.reader.input = stream;
                    webSocket.state = 3;
                    webSocket.writer.thread.start();
                    final Session eventHandler = webSocket.eventHandler;
                    ((Transport) eventHandler.second).executor.execute(new ConnectionEvent(eventHandler, 0));
                    // readLoop blocks this thread for the rest of the session; when it ends or
                    // throws, the finally block closes the session.
                    webSocket.reader.readLoop();
                } catch (SocketFailure failure) {
                    // Handshake failures are reported as they are, and any other Throwable is
                    // wrapped in a SocketFailure with its message.
                    webSocket.eventHandler.onError(failure);
                } catch (Throwable t) {
                    webSocket.eventHandler.onError(new SocketFailure("error while connecting: " + t.getMessage(), t));
                } finally {
                    webSocket.close();
                }
                return;
            }
            case 16:
                final SocketWriter writer = (SocketWriter) this.target;
                try {
                    // take blocks until a buffer is queued, and the loop ends when stopped is set
                    // or the thread is interrupted.
                    while (!writer.stopped && !Thread.interrupted()) {
                        writer.channel.write(writer.pendingBuffers.take());
                    }
                    // After stopping, only as many buffers as were queued at that moment are
                    // written; for example 3 queued buffers are written and any added later stay
                    // unsent.
                    final int pending = writer.pendingBuffers.size();
                    int i = 0;
                    while (i < pending) {
                        writer.channel.write(writer.pendingBuffers.take());
                        ++i;
                    }
                }
                catch (IOException e) {
                    final SocketFailure failure = new SocketFailure("IO Exception", e);
                    final SocketSession owner = writer.owner;
                    owner.eventHandler.onError(failure);
                    // On a write error the owner is told first, closed only if its state is still
                    // 3, and its socket is then closed either way.
                    if (owner.state == 3) {
                        owner.close();
                    }
                    owner.closeSocket();
                }
                catch (InterruptedException e) {}
                return;
            case 17: {
                final Activity2 activity2 = (Activity2) this.target;
                // Opens MainActivity and then finishes this activity, so it leaves the back stack.
                final Intent intent = new Intent(activity2.getApplicationContext(), MainActivity.class);
                activity2.startActivity(intent);
                activity2.finish();
                return;
            }
            case 18: {
                final MainActivity activity = ((MainScreenTask) this.target).activity;
                // gameOver is cleared before restart; if restart throws a NullPointerException,
                // gameOver is set back to true instead of the error propagating.
                activity.boardAdapter.setMode(16);
                try {
                    activity.gameOver = false;
                    activity.boardView.restart();
                    return;
                } catch (NullPointerException e) {
                    activity.gameOver = true;
                    return;
                }
            }
            case 19:
                ((DragHelper) this.target).setDragState(0);
                return;
            case 20: {
                // Clicks the end icon as if by touch, then jumps its drawables to their current
                // state so no press animation is left showing.
                final View endIcon = ((TextInputLayout) this.target).endLayout.endIconView;
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
                return;
            }
            case 21: {
                final FragmentAnimationEnd transition = (FragmentAnimationEnd) this.target;
                // The view transition on the container is ended before the special effect is
                // marked complete.
                transition.container.endViewTransition(transition.view);
                transition.effect.completeSpecialEffect();
                return;
            }
            case 22: {
                final DialogFragment dialogFragment = (DialogFragment) this.target;
                // Calls the dismiss listener with the fragment's dialog; both are read from the
                // fragment when this runs.
                dialogFragment.onDismissListener.onDismiss(dialogFragment.dialog);
                return;
            }
            case 23: {
                final FragmentManager fragmentManager = (FragmentManager) this.target;
                // Runs the fragment manager's queued actions with true as the argument.
                fragmentManager.execPendingActions(true);
                return;
            }
            case 24: {
                final LiveData liveData = (LiveData) this.target;
                Object pending;
                synchronized (liveData.dataLock) {
                    // pendingData is swapped for NOT_SET while holding dataLock, and setValue is
                    // called only after the lock is released.
                    pending = liveData.pendingData;
                    liveData.pendingData = LiveData.NOT_SET;
                }
                // Whatever was pending is delivered through setValue on this thread, which
                // LiveData requires to be the main thread.
                liveData.setValue(pending);
                return;
            }
            case 25: {
                final ApiConnection apiManager = (ApiConnection) this.target;
                // Sends the calls queued on this API connection.
                apiManager.runQueuedCalls();
                return;
            }
            case 26: {
                // The target here is a Minimax whose own target is the ApiConnection; the
                // disconnect reason starts with the client's class name.
                final Api.Client client = ((ApiConnection) ((Minimax) this.target).target).client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 27: {
                final SignInCoordinator signInTask = (SignInCoordinator) this.target;
                // Reports a sign-in outcome built with code 4 to the coordinator's callback.
                signInTask.callback.onSignInOutcome(new ConnectionOutcome(4));
                return;
            }
            case 28:
                chooseMove();
                return;
            default: {
                // Any kind not matched above lands here: the hover runnable reference is cleared
                // and the drawable state refreshed.
                final ScrollHost host2 = (ScrollHost) this.target;
                host2.hoverRunnable = null;
                host2.drawableStateChanged();
            }
        }
    }

    // Picks the move to play, preferring the moves with the best search score.
    private final void chooseMove() {
        // The move comes from pendingMove; nothing happens when it is null, and a pit of -1 only
        // marks the move done without playing it.
        final GameController controller = (GameController) target;
        if (controller.pendingMove == null) {
            return;
        }

        int move = controller.pendingMove.pit;
        if (move == -1) {
            controller.pendingMove.done = true;
            return;
        }
        final Move selected = controller.board.getMove(move);
        final List<Integer> list = new ArrayList<Integer>();
        // The search state is built from a copy of the pending board. Seeds are placed by each
        // pit's index, so indices must lie below the pit count, and the two offset values come
        // from controller.offset.
        final List<Move> pits = new Board(controller.pendingMove.board).pits;
        final IntPair scores = controller.offset;
        final int first = scores.first;
        final int second = scores.second;
        final GameState state = new GameState();
        final int[] seeds = new int[pits.size()];
        final Iterator<Move> iterator = pits.iterator();
        while (iterator.hasNext()) {
            final Move pit = iterator.next();
            seeds[pit.index] = pit.seeds;
        }
        state.data = seeds;
        state.first = first;
        state.second = second;
        // The side flag is true only when the controller plays side 0.
        state.flag = (controller.side == 0);
        // If the chosen pit does not exist on the board, nothing more happens and the pending move
        // is neither marked done nor played.
        if (selected != null) {
            final int depth = 3 * rules.Rules.level(controller.level);
            // The search runs only for a depth of 2 and above (any level picked in menu 59). Below that the list stays empty and
            // the move from pendingMove is used unchanged.
            if (depth - 2 >= 0) {
                final Minimax minimax = new Minimax(19);
                final List<Integer> moves = controller.listNonEmptyPits(controller.pendingMove.board);
                final Board boardCopy = new Board(controller.pendingMove.board);
                final int searchDepth = depth - 2;
                minimax.target = boardCopy;
                final Iterator<Integer> moveIterator = moves.iterator();
                // bestScore starts at the bottom of the window. A higher score clears the list,
                // and an equal score joins it; for scores 5, 7, 7 the list ends as the second and
                // third candidates.
                int bestScore = -1024;
                while (moveIterator.hasNext()) {
                    final Integer candidateMove = moveIterator.next();
                    // The candidate has already been applied, so the search goes one ply less. For
                    // example, a depth of 4 gives searchDepth 2 and a search depth of 1. The
                    // window is -1024 to 1024.
                    final int score = minimax.search(minimax.applyMove(state, candidateMove, true), searchDepth - 1, false, -1024, 1024);
                    if (score > bestScore) {
                        bestScore = score;
                        list.clear();
                    }
                    if (score == bestScore) {
                        list.add(candidateMove);
                    }
                }
            }
            Move candidate = selected;
            for (final Move pit : controller.board.pits) {
                if (pit.owner == 0 && pit.seeds != 3 && candidate.seeds == 3) {
                    candidate = pit;
                }
            }
            if (!list.isEmpty()) {
                // A draw from 0 to 99 is reduced modulo the list size; with 3 tied moves a draw of
                // 47 picks index 2.
                final int chosen = list.get(Math.abs(controller.view.host.random.nextInt(100)) % list.size());
                // The drawn move replaces the pending pit only if that pit belongs to owner 0 and
                // holds seeds; otherwise the pit from pendingMove is kept.
                if (chosen != -1 && controller.board.getMove(chosen).owner == 0 && controller.board.getMove(chosen).seeds > 0) {
                    move = chosen;
                }
            }
            final model.Sowing pending = controller.pendingMove;
            // The result is written and played only while the pending move's seed still equals
            // pendingTarget; the play runs on the UI thread with this same pending move.
            if (pending.seed == controller.pendingTarget) {
                pending.pit = move;
                pending.done = true;
                controller.view.host.runOnUiThread(() -> controller.playMove(pending));
            }
        }
    }
}
