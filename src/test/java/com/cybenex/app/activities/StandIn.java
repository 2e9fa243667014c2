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
 * The stand-in backend for a job test: started and pointed at (pointApp) before it, stopped after.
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
                app.chat.handlers.ChatManager2.instance = null;
                app.ui.ClickThrottle.instance = null; // and the link taps' throttle, whose last tap time is on an earlier test's clock
                backend = StandInBackend.start(0);
                try {
                    backend.pointApp();
                    test.evaluate();
                } finally {
                    for (Thread t : Thread.getAllStackTraces().keySet()) { // the app's timed threads (splash, greeting and its banner) would otherwise act on this test's screens during the next test
                        if (t instanceof app.activities.listeners.SplashDelayThread || t instanceof app.activities.listeners.GreetingThread || t instanceof app.dashboard.observers.BannerThread) t.interrupt();
                    }
                    app.chat.socket.ChatEventListener.reset(); // the app's chat socket, kept in a static, would otherwise go on reconnecting to this test's stand-in through the tests after it
                    backend.stop();
                    Thread.setDefaultUncaughtExceptionHandler(before);
                }
                if (crash.get() != null) throw new AssertionError("the app crashed: " + crash.get(), crash.get());
            }
        };
    }
}
