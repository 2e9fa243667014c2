/*
 * Routes lifecycle events to LifeCycleObserver: ON_START calls AppInForeGround, ON_STOP calls
 * AppInBackGround, and other events do nothing.
 */
package com.cybenex.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
    public final LifeCycleObserver observer;

    public LifeCycleObserver_LifecycleAdapter(LifeCycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer has no any-event handler, so that pass returns at once.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // With a MethodCallsLogger, approveCall lets each method run once per event dispatch;
            // without one, the call always goes through.
            if (!hasLogger || logger.approveCall("AppInForeGround", 1)) {
                observer.AppInForeGround();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("AppInBackGround", 1)) {
                observer.AppInBackGround();
            }
            return;
        }
    }
}
