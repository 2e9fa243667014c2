/*
 * Posts runnables to the main thread, optionally grouped under a string key so that every pending
 * one for that key can be removed at once. Each non-empty key maps to a shared Token in tokenMap,
 * and postDelayed tags the runnable with it. cancel drops the mapping and removes every message
 * tagged with that token, while nextToken and releaseToken count references under the map's lock.
 */
package app.taskqueue;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class DelayedTaskQueue {

    public static final Handler HANDLER = new MainHandler(Looper.getMainLooper());

    public static final Map<String, Token> tokenMap = new HashMap<>();

    public static void releaseToken(Token token) {
        synchronized (tokenMap) {
            if (--token.refCount == 0) {
                final String key = token.id;
                Token t = tokenMap.remove(key);
                // a different token now owns this key, so put it back
                if (t != token) tokenMap.put(key, t);
            }
        }
    }

    public static void cancel(String key) {
        Token token;
        synchronized (tokenMap) {
            token = tokenMap.remove(key);
        }
        if (token == null) return;
        // This runs outside the lock; removeCallbacksAndMessages matches on the token object, so
        // only tasks tagged with this key's token are removed.
        HANDLER.removeCallbacksAndMessages(token);
    }

    public static Token nextToken(String id) {
        Token token;
        synchronized (tokenMap) {
            token = tokenMap.get(id);
            if (token == null) {
                tokenMap.put(id, token = new Token(id));
            }
            ++token.refCount;
        }
        return token;
    }

    public static void release(Token token) {
        releaseToken(token);
    }

    public static void postDelayed(String key, Runnable run, long delayMs){
        // An empty key posts the task untagged, so it cannot later be cancelled by key.
        if("".equals(key)){
            HANDLER.postDelayed(run, delayMs);
        }else{
            // postAtTime takes an uptime deadline, so the delay is added to the current uptime.
            final long when = SystemClock.uptimeMillis() + delayMs;
            // the token lets all tasks posted under one key be removed together
            HANDLER.postAtTime(run, nextToken(key), when);
        }
    }

    static final class Token {
        public final String id;

        public int refCount = 0;

        public Token(String id) {
            this.id = id;
        }
    }


}
