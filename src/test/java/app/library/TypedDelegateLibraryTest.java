/*
 * Exercises TypedDelegate, one class that plays many callback roles chosen by the object it wraps
 * and the int passed with it. Each test wires one role to small holders and checks the effect:
 * analytics events relayed as crash breadcrumbs, a content-info builder, an emoji filter, fragment
 * result delivery, factories, task completion, settings parsing, a report-sending continuation,
 * menu dispatch and ad results. Work handed to a worker queue is awaited by submitting an empty
 * task and blocking on it.
 */
package app.library;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.LaunchedFragmentInfo;
import app.common.Holder;
import app.config.Config;
import app.core.Component;
import app.crash.BreadcrumbHandler;
import app.crash.CrashController;
import app.crash.CrashCore;
import app.inject.InstanceFactory;
import app.model.Model;
import app.module.ConfigModule;
import app.relay.Relay;
import app.result.ActivityResult;
import app.service.ModelService;
import app.settings.Settings;
import app.supply.Source;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypedDelegateLibraryTest {
    @Test
    public void analyticsEventsBecomeCrashBreadcrumbsExceptReservedOnes() throws Exception {
        // The handler gets its own core, so the log read below holds only what this test wrote.
        BreadcrumbHandler handler = new BreadcrumbHandler();
        handler.core = new CrashCore();
        Relay relay = new Relay();
        relay.target = new TypedDelegate(handler, 0);
        // Events pass listener, Holder, Relay, the second TypedDelegate and handler in that order.
        TypedDelegate listener = new TypedDelegate(new Holder(relay), 0);
        Bundle params = new Bundle();
        params.putInt("pits", 6);
        // This adds to a static set, so "_in" stays reserved for any later test in the same run.
        app.analytics.ReservedEvents.names.add("_in");
        listener.logEvent("app", "_in", params, 5);
        listener.logEvent("app", "win", params, 5);
        // Waiting on an empty task queued after the log writes lets those writes finish before the
        // log is read.
        handler.core.worker.queue.submit(() -> {}).get();
        assertEquals(1, handler.core.log.size());
        // Only the suffix is checked, so whatever the line starts with is not pinned down; the
        // suffix is the event as JSON with its name and bundle values.
        assertTrue(handler.core.log.get(0).endsWith(" {\"name\":\"win\",\"parameters\":{\"pits\":6}}"));
    }

    @Test
    public void contentInfoBuilderSetsEachPart() {
        ClipData clip = ClipData.newPlainText("l", "t");
        TypedDelegate builder = new TypedDelegate(clip, ContentInfo.SOURCE_CLIPBOARD);
        Uri uri = Uri.parse("content://x/1");
        Bundle extras = new Bundle();
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setLinkUri(uri);
        builder.setExtras(extras);
        // assertSame checks that the clip, uri and extras reach the ContentInfo as the same
        // objects.
        ContentInfo info = (ContentInfo) builder.build().holder.value;
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertSame(uri, info.getLinkUri());
        assertSame(extras, info.getExtras());
    }

    @Test
    public void emojiMatchingTheTargetIsMarkedExcluded() {
        TypedDelegate callback = new TypedDelegate("\u263A", 0);
        TypefaceEmojiRasterizer metadata = new TypefaceEmojiRasterizer();
        metadata.cacheFlags = 11;
        // When the text range holds anything other than the wrapped target string, the call
        // returns true and leaves cacheFlags alone.
        assertTrue(callback.handleEmoji("a\u2600b", 1, 2, metadata));
        assertEquals(11, metadata.cacheFlags);
        // A match returns false and overwrites the flags, here 11 becomes 7.
        assertFalse(callback.handleEmoji("a\u263Ab", 1, 2, metadata));
        assertEquals(7, metadata.cacheFlags);
    }

    @Test
    public void intentSenderResultReachesOnlyTheLaunchingFragment() {
        FragmentManager manager = new FragmentManager();
        TypedDelegate callback = new TypedDelegate(manager, 0);
        ActivityResult result = new ActivityResult(-1, new Intent("done"));
        int[] got = new int[2];
        manager.fragmentStore.active.put("f", new Fragment() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                got[0] = requestCode;
                got[1] = resultCode;
            }
        });
        // With nothing pending the call returns quietly.
        callback.deliverResult(result); // none pending
        manager.launchedFragments.add(new LaunchedFragmentInfo("gone", 1));
        // A pending entry whose fragment is not active delivers nothing, so got stays {0, 0}.
        callback.deliverResult(result);
        assertArrayEquals(new int[2], got);
        manager.launchedFragments.add(new LaunchedFragmentInfo("f", 7));
        callback.deliverResult(result);
        // The request code 7 comes from the launch entry and -1 is the result code of the
        // ActivityResult.
        assertArrayEquals(new int[] {7, -1}, got);
    }

    @Test
    public void factoriesAndTokenCallbacks() {
        Config config = new Config();
        Model model = new Model();
        // Wrapping an InstanceFactory with 21 yields a ConfigModule, and wrapping a Source with 0
        // yields a ModelService, each holding the very object supplied.
        assertSame(config, ((ConfigModule) new TypedDelegate(new InstanceFactory(config), 21).get()).config);
        assertSame(model, ((ModelService) new TypedDelegate((Source) () -> model, 0).get()).model);
        TaskCompletionSource<String> ok = new TaskCompletionSource<>();
        TaskCompletionSource<String> bad = new TaskCompletionSource<>();
        // CallResult completes the task with the token, and fail completes it with an exception
        // carrying the given message.
        new TypedDelegate(ok, 0).CallResult("token");
        new TypedDelegate(bad, 0).fail("denied");
        assertEquals("token", ok.task.getResult());
        assertEquals("denied", bad.task.getException().getMessage());
    }

    @Test
    public void settingsParseByVersionAndSendUnsentReports() throws Exception {
        TypedDelegate parser = new TypedDelegate(new Component(0), 0);
        JSONObject json = new JSONObject("{\"settings_version\":3,\"cache_duration\":60}");
        Settings settings = parser.parseSettings(json);
        assertEquals(60, settings.cacheDuration);
        // The same json object is reused after json.put; at version 2 cache_duration is not taken
        // from it and the result is 3600.
        assertEquals(3600, parser.parseSettings(json.put("settings_version", 2)).cacheDuration);

        CrashController controller = new CrashController();
        controller.reports.pending.add("r1");
        Relay relay = new Relay();
        relay.target = controller;
        TypedDelegate continuation = new TypedDelegate(relay, 0);
        // A null settings object still gives a successful task, but the controller is not started.
        assertTrue(continuation.then(null).isSuccessful());
        assertFalse(controller.initialized);
        assertTrue(continuation.then(settings).isSuccessful());
        // Startup runs on the controller's worker, so the empty task is awaited before initialized
        // and the sent reports are checked.
        controller.worker.queue.submit(() -> {}).get();
        assertTrue(controller.initialized);
        assertEquals(List.of("r1"), controller.reports.sent);
        assertTrue(controller.unsentReportsHandled.task.isComplete());
    }

    @Test
    public void menuOpeningReachesTheWindowCallbackAndAdResultsReachTheReceiver() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        app.host.MenuHost host = new app.host.MenuHost();
        host.window = activity.getWindow();
        int[] opened = {0};
        // A dynamic proxy stands in for the window callback: it records the feature id given to
        // onMenuOpened and answers true to every boolean method.
        host.window.setCallback((android.view.Window.Callback) java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {android.view.Window.Callback.class}, (proxy, m, args) -> {
                if (m.getName().equals("onMenuOpened")) opened[0] = (Integer) args[0];
                return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
            }));
        app.menu.MenuBuilder menu = new app.menu.MenuBuilder(activity);
        assertTrue(new TypedDelegate(host, 0).dispatchMenuOpened(menu));
        // The feature id is whatever dispatchMenuOpened passes to the window callback.
        assertEquals(108, opened[0]);
        com.google.android.gms.internal.ads.zzden receiver = new com.google.android.gms.internal.ads.zzden();
        TypedDelegate future = new TypedDelegate(receiver, 0);
        future.zza(new IllegalStateException("no fill"));
        app.ads.AdPayload ad = new app.ads.AdPayload();
        // zza turns the exception's message into receiver.error, and zzb hands the payload through
        // unchanged.
        future.zzb(ad);
        assertEquals("no fill", receiver.error);
        assertSame(ad, receiver.ad);
    }
}
