package com.cybenex.app.activities;

import backend.StandInBackend;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * The stand-in backend for a job test: started and pointed at (pointApp) before it, stopped after.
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
                backend = StandInBackend.start(0);
                try {
                    backend.pointApp();
                    test.evaluate();
                } finally {
                    backend.stop();
                    Thread.setDefaultUncaughtExceptionHandler(before);
                }
                if (crash.get() != null) throw new AssertionError("the app crashed: " + crash.get(), crash.get());
            }
        };
    }
}
