package com.cybenex.app.activities;

import androidx.lifecycle.ViewModelProvider;

import app.helpers.ApplicationHolder;
import app.util.SecurePreferences;
import backend.StandInBackend;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * The stand-in backend for a job test, with its chat stand-in: started and pointed at (pointApp) before it, stopped after.
 * The app's secure store, application holder, view-model factory and tour flag are made afresh for the test's application.
 * A throwable that reaches an uncaught-exception handler meanwhile (a crash on a device) fails the test.
 */
public final class StandIn implements TestRule {
    public StandInBackend backend;

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                AtomicReference<Throwable> crash = new AtomicReference<>();
                Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash.compareAndSet(null, e));
                SecurePreferences.instance = null; // an earlier test's application's store otherwise (one process, one application on a device)
                java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
                factory.setAccessible(true);
                factory.set(null, null); // likewise the view-model factory, which would hand view models an earlier test's application
                ApplicationHolder.instance = null; // and the app's holder of its application
                ApplicationHolder.initialize(org.robolectric.RuntimeEnvironment.getApplication());
                app.overlay.OverlayHelper.overlayShowing = false; // and the tour's flags, which an earlier test's tour left on
                app.overlay.OverlayHelper.menuOverlayShowing = false; // (never cleared by the app: set, it skips the tour's end, which lets the home menu take taps)
                app.overlay.OverlayHelper.overlaysDisabled = false; // (set by a Skip)
                app.chat.handlers.ChatManager.instance = null; // and the chat stores, whose REST clients were built on an earlier test's stand-in port
                app.chat.handlers.ChatListManager.instance = null;
                com.cybenex.room.AppDatabase.INSTANCE = null; // and the chat database, which an earlier test's chat (on in every test) filled with its rooms
                app.ui.ClickThrottle.instance = null; // and the link taps' throttle, whose last tap time is on an earlier test's clock
                java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
                snackbars.setAccessible(true);
                snackbars.set(null, null); // and the snackbars' queue: an earlier test's snackbar, whose timeout went with that test's looper, stayed the shown one, and a new one waited behind it until a collection freed the old
                java.util.List<android.app.Activity> opened = new java.util.ArrayList<>();
                org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
                    @Override public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { opened.add(a); }
                    @Override public void onActivityStarted(android.app.Activity a) { }
                    @Override public void onActivityResumed(android.app.Activity a) { }
                    @Override public void onActivityPaused(android.app.Activity a) { }
                    @Override public void onActivityStopped(android.app.Activity a) { }
                    @Override public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) { }
                    @Override public void onActivityDestroyed(android.app.Activity a) { }
                });
                backend = StandInBackend.start(0);
                try {
                    backend.startChat(0); // as the start (AppStart) does: chat, and the https: file URLs it serves
                    backend.pointApp();
                    test.evaluate();
                } finally {
                    for (int i = opened.size() - 1; i >= 0; i--) { // the test's screens closed, as the process ends on a device: late answers to their requests reach no observer in the next test
                        android.app.Activity a = opened.get(i);
                        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
                        if (!a.isDestroyed()) try {
                            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).runPaused(() -> {
                                androidx.lifecycle.Lifecycle.State at = a instanceof androidx.lifecycle.LifecycleOwner ? ((androidx.lifecycle.LifecycleOwner) a).getLifecycle().getCurrentState() : androidx.lifecycle.Lifecycle.State.CREATED;
                                if (at.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) in.callActivityOnPause(a);
                                if (at.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) in.callActivityOnStop(a);
                                in.callActivityOnDestroy(a);
                            });
                        } catch (RuntimeException e) {
                            crash.compareAndSet(null, e); // a screen that throws as it closes fails the test, after its own failure if any
                        }
                    }
                    for (Thread t : Thread.getAllStackTraces().keySet()) { // the app's timed threads (splash, greeting and its banner) would otherwise act on this test's screens during the next test
                        if (t instanceof app.activities.listeners.SplashDelayThread || t instanceof app.activities.listeners.GreetingThread || t instanceof app.dashboard.observers.BannerThread) t.interrupt();
                    }
                    app.chat.socket.ChatEventListener.reset(); // the app's chat socket, kept in a static, would otherwise go on reconnecting to this test's stand-in through the tests after it
                    // as a new process has them: a test that brings the app to the foreground itself (ChatTest) left isFirstRun false, so the next test's
                    // dashboard never loaded the day's wishes (its featured strip), and JobIntentService kept its update check's enqueuer for this test's
                    // JobScheduler, so a later test's check was enqueued on this one's
                    app.util.AppSettings.isFirstRun = true;
                    java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
                    enqueuers.setAccessible(true);
                    ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
                    backend.stop();
                    Thread.setDefaultUncaughtExceptionHandler(before);
                }
                if (crash.get() != null) throw new AssertionError("the app crashed: " + crash.get(), crash.get());
            }
        };
    }

    /** The row of the given kind and id that the stand-in holds (Store.find, package-private in backend), to change it under the app. */
    public com.google.gson.JsonObject stored(String kind, int id) throws Exception {
        java.lang.reflect.Field store = backend.getClass().getDeclaredField("store");
        store.setAccessible(true);
        java.lang.reflect.Method find = store.getType().getDeclaredMethod("find", String.class, int.class);
        find.setAccessible(true);
        return (com.google.gson.JsonObject) find.invoke(store.get(backend), kind, id);
    }
}
