/*
 * Serves as one adapter object for many callback interfaces: kind picks the role and target holds
 * the object that role works on. Each callback casts target to the type its role expects, so a
 * callback that does not match how the delegate was built throws ClassCastException. Roles include
 * delivering fragment results, menu and content-info building, relaying analytics events and crash
 * breadcrumbs, parsing settings, finishing sign-in and tasks, and turning command strings into
 * game actions. setAnalyticsReceiver replaces target, and logBreadcrumb reads whatever handler was
 * stored last.
 */
package app.library;

import app.ads.AdPayload;

import app.analytics.ReservedEvents;

import signin.SignInFlow;

import players.StatsTracker;

import online.GameSession;

import app.callback.TaskCallback;

import codec.Decoder;

import app.common.Holder;

import app.config.Config;

import realtime.Connection;
import app.connection.ConnectionCallback;

import app.contentinfo.ContentBuilder;
import app.contentinfo.ContentPayload;

import app.core.Component;

import app.crash.BreadcrumbHandler;
import app.crash.CoreTask;
import app.crash.CrashController;
import app.crash.CrashCore;

import messages.UiMessage;

import database.DbRef;
import database.Database;

import app.events.AnalyticsReceiver;

import app.hooks.Hook;

import app.host.MenuHost;

import app.inject.Factory;
import app.inject.InstanceFactory;

import app.listeners.Listener;

import app.menu.MenuBuilder;
import app.menu.MenuCallback;

import app.model.Model;

import app.module.ConfigModule;

import app.platform.PlatformCompat;

import app.providers.ValueSource;

import app.relay.Relay;

import sync.SyncRepo;
import app.repo.TokenChangeListener;

import ids.ResIds;

import app.result.ActivityResult;
import app.result.ResultCallback;

import app.service.ModelService;

import app.settings.Settings;
import app.settings.SettingsJsonTransform;

import decoding.TextDecoder;

import app.supply.Source;

import app.text.EncodedText;

import app.transform.JsonTransform;

import listeners.Watcher;

import app.util.StringUtil;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Window;

import androidx.emoji2.text.EmojiProcessCallback;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.LaunchedFragmentInfo;

import com.brarelin.evbelix.MainActivity;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzgcu;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedDelegate implements ConnectionCallback, TokenChangeListener, ContentBuilder, zzgcu, Listener, EmojiProcessCallback, ResultCallback, MenuCallback, OnCompleteListener, TaskCallback, AnalyticsReceiver, Factory, Hook, ValueSource, SuccessContinuation {

    /**
     * Volatile, so a reference written on one thread is seen by reads on other threads without
     * locking.
     */
    public static volatile TypedDelegate instance;

    // Selects which of the implemented roles this instance plays.
    public final int kind;

    /**
     * Role-specific object that each callback casts to the type it needs; setAnalyticsReceiver can
     * replace it after construction.
     */
    public Object target;

    /**
     * The boolean has no effect and only separates this overload from TypedDelegate(int), so
     * target stays null until assigned.
     */
    public TypedDelegate(int kind, boolean ignored) {
        this.kind = kind;
    }

   public TypedDelegate(int i) {
        this.kind = i;



        // Builds a default target from kind. For example, new TypedDelegate(12) starts with a
        // counter at zero, while new TypedDelegate(5) falls through to an empty HashSet.
        switch (this.kind) {
            case 3:
                this.target = new Handler(Looper.getMainLooper());
                break;
            case 4:
                this.target = new ConcurrentHashMap();
                new AtomicInteger(0);
                break;
            case 12:
                this.target = new AtomicInteger(0);
                break;
            default:
                this.target = new HashSet();
        }
    }


    public TypedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * Always kind 7. The target is the content-info builder that build, setLinkUri, setFlags and
     * setExtras later cast and fill.
     */
    public TypedDelegate(ClipData clipData, int source) {
        this.kind = 7;
        this.target = PlatformCompat.createBuilder(clipData, source);
    }




    @Override
    public void deliverResult(Object result) {

        ActivityResult activityResult = (ActivityResult) result;
        FragmentManager fragmentManager = (FragmentManager)target;
        // Takes the oldest launched record, so results are matched to fragments in the order the
        // requests were started.
        LaunchedFragmentInfo launched = fragmentManager.launchedFragments.pollFirst();
        // With nothing pending, or with a fragment that is no longer in the store, the result is
        // logged and dropped instead of delivered.
        if (launched == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = launched.who;
        int requestCode = launched.requestCode;
        Fragment fragment = fragmentManager.fragmentStore.findFragmentByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestCode, activityResult.resultCode, activityResult.data);
    }

    /**
     * Hands the menu to the host to close; allMenusClosing does not change what happens.
     */
    @Override
    public void onMenuClosed(MenuBuilder menu, boolean allMenusClosing) {
        ((MenuHost) this.target).closeMenu(menu);
    }

    /**
     * Wraps the platform ContentInfo in a Holder. The setters must run before this call for their
     * values to appear in the result.
     */
    @Override
    public ContentPayload build() {
        return new ContentPayload(new Holder(((ContentInfo.Builder) this.target).build()));

    }

    @Override
    public void setLinkUri(Uri uri) {

        PlatformCompat.setLinkUri((ContentInfo.Builder) this.target, uri);

    }

    @Override
    public void setFlags(int flags) {
        PlatformCompat.setFlags((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle, long timestamp) {
        // Drops events with a null origin or a reserved name. Any other event is repackaged under
        // name, timestampInMillis and params and sent on the relay with code 3. For example, a
        // non-reserved name with timestamp 1000 gives a bundle holding that name, 1000 and the
        // original bundle.
        if (origin != null && !ReservedEvents.names.contains(name)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("name", name);
            bundle2.putLong("timestampInMillis", timestamp);
            bundle2.putBundle("params", bundle);
            ((Relay)((Holder) this.target).value).send(3, bundle2);
        }
    }

    /**
     * Returns this delegate itself as the result.
     */
    @Override
    public Object getResult() {
        return this;
    }




    @Override
    public void setAnalyticsReceiver(BreadcrumbHandler handler) {
        // Replaces target, so later logBreadcrumb calls on this instance go to the new handler.
        this.target = handler;
        // Level 3 is Log.DEBUG, so the confirmation is written only when debug logging is enabled
        // for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }



    @Override
    public Object get() {
        // Kind 21 wraps the factory's stored Config in a ConfigModule. Any other kind pulls a
        // Model from a Source on every call, so each call returns a new ModelService.
        switch (this.kind) {
            case 21:
                Config config = (Config)((InstanceFactory)this.target).instance;

                return new ConfigModule(config);

            default:
                Model model = (Model)((Source)this.target).get();

                return new ModelService(model);
        }

    }

    @Override
    public boolean dispatchMenuOpened(MenuBuilder menu) {
        Window.Callback callback;
        MenuHost menuHost = (MenuHost) this.target;
        Window window = menuHost.window;
        // Notifies the window callback with feature id 108 only when one is set, and returns true
        // even when no callback exists.
        if ((callback = window.getCallback()) != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public void onAppCheckTokenChanged(String token) {
        SyncRepo repository = (SyncRepo)this.target;
        repository.logger.debug(null, "App check token changed, triggering app check token refresh");
        Connection connection = repository.connection;
        connection.logger.debug(null, "App check token refreshed.");
        // The token is stored before the connection state is checked, so it is kept even while
        // disconnected.
        connection.appCheckToken = token;
        if (connection.isConnected()) {
            // While connected, a non-null token is sent at once; a null token sends the unappcheck
            // action with an empty map.
            if(token != null) {
                connection.sendAppCheckToken(false);
            } else {
                // Both checks hold on this path, because the branch runs only while connected and
                // the token was just set to null.
                StringUtil.check(connection.isConnected(), "Must be connected to send unauth.");
                StringUtil.check(connection.appCheckToken == null, "App check token must not be set.");
                connection.sendAction("unappcheck", false, Collections.EMPTY_MAP, null);
            }
        }

    }

    @Override
    public boolean handleEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer metadata) {




        // Returns false when the span from start to end equals the target string, and true
        // otherwise.
        if (TextUtils.equals(charSequence.subSequence(start, end), (String) this.target)) {

            int flags = metadata.cacheFlags;
            // Keeps the two low bits of cacheFlags and sets the bit with value 4. For example, 9
            // (binary 1001) becomes 1|4 = 5, and 7 stays 7.
            metadata.cacheFlags = flags & 3 | 4;
            return false;
        }
        return true;

    }


    /**
     * Copies every bundle entry into a nested parameters object, so params must not be null. For
     * example, name "open" with params {a=1} yields an object holding name "open" and parameters
     * {"a":1}.
     */
    public static String buildEventJson(String name, Bundle params) throws JSONException {
        JSONObject eventJson = new JSONObject();
        JSONObject eventParametersJson = new JSONObject();

        for (String key : params.keySet()) {
            Object value = params.get(key);
            eventParametersJson.put(key, value);
        }

        eventJson.put("name", name);
        eventJson.put("parameters", eventParametersJson);

        return eventJson.toString();
    }


    @Override
    public void handleCommand(String str, boolean partial) {
        // Kinds 11 and 15 act only on final (non-partial) strings; the default kind acts on every
        // string.
        switch (this.kind) {
            case 11:
                MainActivity mainActivity = (MainActivity) this.target;
                if (!partial && str.startsWith(Decoder.decode(new String(new byte[]{})))) {
                    // Acts only while an online game is still running. It resets the board,
                    // deletes the stored game node and its watcher's reference, then posts a
                    // message and switches the board mode.
                    if (!mainActivity.gameOver && mainActivity.onlineGame) {
                        mainActivity.resetBoard();
                        if (!Decoder.isBlank(mainActivity.gamePath)) {
                            Watcher painter = mainActivity.gameWatcher;
                            if (painter != null) {
                                ((DbRef) painter.ref).setValue(null);
                            }
                            Database.instance().reference(mainActivity.gamePath).setValue(null);
                            // Clearing the path means a repeated command skips the deletion block.
                            mainActivity.gamePath = null;
                        }
                        mainActivity.prepareScreen(10, ResIds.of(82));

                        String m = TextDecoder.decodeWith(new byte[]{}, mainActivity.strings);
                        String s = Decoder.decode(new Component(8).toString());
                        String s2 = TextDecoder.decodeWith(new byte[]{}, mainActivity.strings);

                        UiMessage triple = new UiMessage(14,false);
                        triple.text = m;
                        triple.message = s;
                        triple.hint = s2;
                        mainActivity.post(triple);


                        mainActivity.boardAdapter.setMode(29);

                    }
                } else if (!partial && str.startsWith(Decoder.decode(new String(new byte[]{})))) {
                    // Skips the first seven characters and trims the rest before parsing a pit
                    // number. Text that is not a number leaves the board unchanged.
                    String trim = str.substring(7);
                    String trim2 = trim.trim();
                    try {
                        int parseInt = Integer.parseInt(trim2);
                        mainActivity.boardView.onPitSelected(parseInt);
                    } catch (NumberFormatException unused) {
                    }
                } else if (!partial && str.startsWith(Decoder.decode(new String(new byte[]{})))) {
                    String trim = str.substring(7);
                    String trim2 = trim.trim();
                    try {
                        int parseInt = Integer.parseInt(trim2);
                        mainActivity.boardView.onPitSelected(parseInt);
                    } catch (NumberFormatException unused) {
                    }
                }
                break;
            case 15:
                if (!partial) {
                    GameSession game = (GameSession) this.target;
                    MainActivity mainActivity2 = game.activity;
                    String trim3 = str.trim();

                    // A trimmed command equal to the fixed confirm text answers the pending
                    // request: 26 and 76 lead to menu action 56, and 72 and 86 lead to 37. Other
                    // values do nothing.
                    if (Decoder.decode(new String(new byte[]{})).equals(trim3)) {
                        switch (game.pendingRequest) {
                            case 26:
                                mainActivity2.onMenuAction(58, 56);
                                break;
                            case 72:
                                mainActivity2.onMenuAction(58, 37);
                                break;
                            case 76:
                                mainActivity2.onMenuAction(58, 56);
                                break;
                            case 86:
                                mainActivity2.onMenuAction(58, 37);
                                break;
                        }
                    }
                    // Commands that start with this player's number record a pending request (76
                    // or 72), which the confirm check above reads on a later command.
                    if (trim3.startsWith(String.valueOf(game.playerNumber))) {
                        if ((game.playerNumber + Decoder.decode(new String(new byte[]{}))).equals(trim3)) {
                            game.pendingRequest = 76;
                            mainActivity2.onMenuAction(58, 70);
                        } else if ((game.playerNumber + Decoder.decode(new String(new byte[]{}))).equals(trim3)) {
                            game.pendingRequest = 72;
                            mainActivity2.onMenuAction(58, 42);
                        }
                    }
                    break;
                }
                break;
            default:

                StatsTracker boardController = (StatsTracker) this.target;
                // Non-blank text is submitted with the tracker's key only when it contains the
                // marker, and is dropped otherwise. Blank text instead sends a fixed message
                // through the watcher.
                if (!Decoder.isBlank(str)) {
                    String trim4 = str.trim();

                    if (trim4.contains(Decoder.decode(new String(new byte[]{})))) {
                        StatsTracker.submit(boardController, (String) boardController.key, true, trim4);
                        return;
                    }
                    return;
                }

                ((Watcher) boardController.watcher).send(Decoder.decode(new String(new byte[]{})));

                return;
        }

    }

    /**
     * setResult throws if the task is already complete, so only one of CallResult or fail may run
     * per completion source.
     */
    @Override
    public void CallResult(String str) {
        ((TaskCompletionSource)this.target).setResult(str);
    }

    @Override
    public void fail(String str) {
        ((TaskCompletionSource)this.target).setException(new Exception(str));
    }

    @Override
    public void logBreadcrumb(String name, Bundle bundle) {
        // Breadcrumbs are dropped while no handler has been registered through
        // setAnalyticsReceiver.
        BreadcrumbHandler handler = (BreadcrumbHandler) this.target;
        if (handler != null) {
            try {
                String eventJson = "" + buildEventJson(name, bundle);

                CrashCore core = handler.core;
                // The timestamp is relative to the core's start time: a core started at 5000 ms,
                // logging at 7500 ms, records 2500.
                long currentTimeMillis = System.currentTimeMillis() - core.startTime;
                core.worker.queue.submit(new CoreTask(core, currentTimeMillis, eventJson, 0));
            } catch (JSONException unused) {
                // A serialization failure logs a warning instead of propagating, so one bad bundle
                // never stops the caller.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }


    public Settings parseSettings(JSONObject jSONObject) throws JSONException {
        SettingsJsonTransform transform;
        // getInt throws JSONException when settings_version is missing or not numeric. Only
        // version 3 gets JsonTransform; any other version logs an error and falls back to
        // EncodedText.
        int version = jSONObject.getInt("settings_version");
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
            transform = new EncodedText(2);
        } else {
            transform = new JsonTransform(2);
        }
        return transform.transform((Component) this.target, jSONObject);
    }

    @Override
    public void onComplete(Task task) {
        SignInFlow authResultHandler = (SignInFlow)this.target;
        // Reports the signed-in user id on success and null on failure, so onUser must accept
        // null.
        if (task.isSuccessful()) {
            authResultHandler.onUser(((FirebaseAuth)authResultHandler.auth).getUid());
        } else {
            authResultHandler.onUser(null);
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        PlatformCompat.setExtras((ContentInfo.Builder) this.target, bundle);
    }



    @Override
    public Task then(Object obj) {
        Settings settings = (Settings) obj;
        Relay relay = (Relay)this.target;

        // Both paths return a task already completed with null. Only non-null settings start the
        // controller and send cached reports.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);

            return Tasks.forResult(null);
        }
        CrashController controller = (CrashController) relay.target;
        CrashController.initialize(controller);
        CrashController sameController = (CrashController) relay.target;
        // Sends the cached reports on the controller's own executor, then marks unsent reports as
        // handled. trySetResult returns false instead of throwing if that was already done.
        sameController.reports.send(sameController.worker.executor, null);
        sameController.unsentReportsHandled.trySetResult(null);

        return Tasks.forResult(null);
    }

    /**
     * Forwards only the throwable's message, which is null when the throwable was created without
     * one.
     */
    @Override
    public void zza(Throwable th) {
        ((zzden)this.target).zzb(th.getMessage());
    }

    /**
     * The payload is cast to AdPayload before forwarding, so any other type throws
     * ClassCastException.
     */
    @Override
    public void zzb(Object payload) {
        ((zzden) this.target).zza((AdPayload) payload);
    }

}
