/*
 * Boots the app as the launcher or a link would and records where it ends up. start sets up the
 * backend, an optional stored session and the device token, then resolves the launch intent and
 * hands each newly started activity to follow, idling the main looper until no new activity has
 * started for the settle time. write then dumps the last activity's windows as a text tree and one
 * PNG, and writeLog saves the captured log, also on failure. App classes are reached only through
 * call, loads and Class.forName; step and where turn any failure into an assertion naming the
 * stage and the first frame of app code.
 */
package com.cybenex.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import backend.PushStandIn;
import backend.StandInBackend;
import com.auth0.android.jwt.JWT;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): the stand-in backend and its chat stand-in, the run's device token handed to the app's messaging
 * service, then the activity that the manifest's filters give the
 * launch intent, started as the system starts it and followed across the activities it starts until
 * nothing new starts for start.settle ms; the showing activity's window, then the dialogs and popups
 * above it, go to target/start/screen.txt (view tree with sizes) and screen.png, the app's log to
 * target/start/log.txt.
 *   -Dstart.user=EMAIL            a stored session of that seed user (else a fresh install)
 *   -Dstart.uri=URI               a VIEW intent (deep link) instead of MAIN/LAUNCHER
 *   -Dstart.type=MIME             with start.uri: a SEND (share) intent of that stream
 * App classes are named by string: the start compiles while they are left out of the build.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    static final File OUT = new File("target/start");
    /**
     * SETTLE comes from -Dstart.settle and defaults to 4000 ms when unset; LIMIT caps the whole
     * wait at 60 s, counted from the first activity.
     */
    static final long SETTLE = Long.getLong("start.settle", 4000), LIMIT = 60000;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolved before anything else runs, so a manifest with no matching activity fails here.
        Intent launch = launchIntent(app);
        String launcher = launch.getComponent().getClassName();
        // say returns its non-null message, so the right operand is always false: the test is
        // skipped exactly when the launcher class does not load, with the reason printed first.
        Assume.assumeTrue(loads(launcher) || say("start: skipped, " + launcher + " is not compiled yet") == null);
        AtomicReference<String> thrown = new AtomicReference<>();
        // The previous handler is kept for restoring in finally; meanwhile compareAndSet keeps
        // only the first uncaught throw from any thread and drops later ones.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.compareAndSet(null, "thread " + t.getName() + " threw " + where(e)));
        // Started before the try, so the finally only ever stops a backend that exists.
        StandInBackend backend = StandInBackend.start(0);
        List<String> chain = new ArrayList<>();
        try {
            // Chat and app pointing are set up before the session is stored and before any
            // activity starts.
            backend.startChat(0);
            backend.pointApp();
            String user = System.getProperty("start.user");
            // An empty start.user counts as unset and leaves the fresh-install state.
            if (user != null && !user.isEmpty()) storeSession(app, backend, user);
            handToken();
            // Runs before the first activity, so the main thread does the first buffer lookups.
            nativeConstantsFirst();
            // chain now holds the launcher's simple name, so chain.get in the loop always has an
            // element; current is the controller of the showing activity.
            ActivityController<? extends Activity> current = follow(null, launch, chain);
            // quiet marks the last time a new activity started and begin the start for LIMIT: with
            // SETTLE 4000, an activity started 3 s in moves the end of the wait to about 7 s.
            long quiet = System.currentTimeMillis(), begin = quiet;
            while (System.currentTimeMillis() - quiet < SETTLE) {
                Thread.sleep(50);
                String on = chain.get(chain.size() - 1);
                step("the main looper under " + on, () -> {
                    // Each round advances the main looper's clock by 50 ms and runs what is due,
                    // on top of the 50 ms of real sleep that lets worker threads make progress.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    return null;
                });
                // An uncaught throw from any thread fails the run, naming the activity that was
                // showing.
                if (thrown.get() != null) fail("start: under " + on + ", " + thrown.get());
                // Robolectric queues started intents instead of starting them; each round takes at
                // most one, follows it and resets the quiet time.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    current = follow(current, next, chain);
                    quiet = System.currentTimeMillis();
                }
                // Can only trip while activities keep starting within each settle period.
                if (System.currentTimeMillis() - begin > LIMIT) fail("start: never settles: " + chain);
            }
            // current is the last activity followed; an intent that leaves the app does not
            // replace it.
            write(current.get(), chain, backend);
        } finally {
            // Runs on failure too, so the backend is stopped, the JVM-wide handler restored and
            // the log still written.
            backend.stop();
            Thread.setDefaultUncaughtExceptionHandler(handler);
            writeLog();
        }
    }

    /** MAIN/LAUNCHER, or the VIEW/SEND intent of start.uri, resolved through the manifest's filters. */
    static Intent launchIntent(Application app) {
        // Empty properties select the plain launcher intent; a uri alone gives a browsable VIEW,
        // and a uri with a type gives a SEND that carries the uri as its stream.
        String uri = System.getProperty("start.uri", ""), type = System.getProperty("start.type", "");
        Intent i = uri.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : type.isEmpty() ? new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
                : new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        // setPackage limits resolution to this app's activities; NEW_TASK matches a start from
        // outside any activity.
        i.setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo r = app.getPackageManager().resolveActivity(i, 0);
        assertNotNull("start: no activity of the manifest takes " + i, r);
        // Made explicit so follow takes the resolved class from the component without resolving
        // again.
        return i.setClassName(r.activityInfo.packageName, r.activityInfo.name);
    }

    /** Starts the intent's activity as the system does: the one before pauses, then stops (and goes if finishing). */
    static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> prev, Intent intent, List<String> chain) throws Exception {
        // Intents the app starts may be implicit, and then the package manager is asked which
        // activity takes them.
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            // When nothing resolves it, the chain and the showing activity stay as they were.
            if (r == null) { say("start: leaves the app: " + intent); return prev; }
            name = r.activityInfo.name;
        }
        // Fails rather than skips: the launcher did load, so a later class that does not is
        // reported with the path that led to it.
        if (!loads(name)) fail("start: " + chain + " starts " + name + ", which is not compiled yet");
        Class<? extends Activity> c = Class.forName(name).asSubclass(Activity.class);
        chain.add(c.getSimpleName());
        say("start: " + String.join(" -> ", chain));
        // The order follows the system's: the old activity pauses, the new one is created, started
        // and resumed, then the old one stops and, if it has called finish, is destroyed.
        if (prev != null) step(prev.get().getClass().getSimpleName() + ".onPause", prev::pause);
        // setup runs create, start, post-create, resume and visible in one call.
        ActivityController<? extends Activity> next = step(c.getSimpleName() + " (create, start, resume)", () -> Robolectric.buildActivity(c, intent).setup());
        if (prev != null) {
            step(prev.get().getClass().getSimpleName() + ".onStop", prev::stop);
            if (prev.get().isFinishing()) step(prev.get().getClass().getSimpleName() + ".onDestroy", prev::destroy);
        }
        return next;
    }

    /**
     * The session the company-key screen and LoginActivity's sign-in bridge leave behind, stored with
     * the app's own save calls and the stand-in's token, then read back as the app does at its start.
     */
    static void storeSession(Application app, StandInBackend backend, String email) throws Exception {
        // The backend's token JSON supplies the access token, the refresh token and the JWT whose
        // claims fill every stored field.
        JsonObject t = JsonParser.parseString(backend.tokenJson(email)).getAsJsonObject();
        JWT jwt = new JWT(t.get("token").getAsString());
        String s = "app.util.AppSettings";
        // Key-screen flag and server settings are stored first, then locale, tokens and expiry,
        // and the logged-in flag only after them.
        call(s, "saveBoolean", app, "is_entered_app_key_is_valid_key", true);
        call(s, "saveCompanyInfo", app);
        call(s, "saveServerUrls", app);
        call(s, "setLocale", app, jwt.getClaim("langCode").asString());
        call(s, "saveSecureString", app, "app_user_access_token", t.get("token").getAsString());
        call(s, "saveSecureString", app, "app_user_refresh_token", t.get("refreshToken").getAsString());
        // exp is the JWT's expiry claim, stored as a long.
        call(s, "saveLong", app, "app_user_access_token_expiry", jwt.getClaim("exp").asLong());
        call(s, "saveString", app, "app_user_access_sub", jwt.getSubject());
        call(s, "saveBoolean", app, "is_admin", jwt.getClaim("isAdmin").asBoolean());
        call(s, "saveBoolean", app, "is_user_logged_in_key", true);
        Object user = Class.forName("com.cybenex.base.model.UserData").getConstructor().newInstance();
        // UserData is filled through its setters, with each claim name mapped to a setter name,
        // e.g. firstName to setFirstName.
        call(user, "setId", jwt.getClaim("id").asInt());
        for (String claim : new String[] {"email", "firstName", "preferredName", "lastName", "langCode"})
            call(user, "set" + Character.toUpperCase(claim.charAt(0)) + claim.substring(1), jwt.getClaim(claim).asString());
        call(s, "saveUserData", app, user);
        call("app.helpers.AppUtils", "setVersionCode", app);
        call("app.resources2.HubAppHelper", "resetState", app);
        backend.pointApp();
    }

    /**
     * FCM's part at the start: the app's messaging service is handed the run's device token
     * (PushStandIn.handToken); it stores it, and registers it at once when a session is stored.
     */
    static void handToken() throws Exception {
        // Robolectric.setupService creates the service and runs onCreate before the token is
        // handed over; a class that does not extend FirebaseMessagingService fails the cast inside
        // the step and is reported as that step's assertion.
        Class<? extends Service> c = Class.forName("com.cybenex.pushnotification.MyFirebaseInstanceIDService").asSubclass(Service.class);
        step("MyFirebaseInstanceIDService.onNewToken", () -> PushStandIn.handToken((FirebaseMessagingService) Robolectric.setupService(c)));
    }

    /**
     * Under GraphicsMode.NATIVE the runtime's JniConstants (java.nio buffer and FileDescriptor classes)
     * are looked up on their first use, once, with a JNIEnv kept in a global: when that first use is
     * Glide decoding pictures on two worker threads at once, one thread looks classes up with the
     * other's JNIEnv and the JVM aborts ("Class not found: java/nio/LongBuffer"). A copy of pixels
     * into a buffer on the main thread looks them up first.
     */
    static void nativeConstantsFirst() {
        // A 1x1 ARGB_8888 bitmap copies its 4 bytes into a 4-byte buffer, the smallest copy that
        // still reaches the buffer classes.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

    /** Calls the static (target a class name) or instance method of that name and arity. */
    static Object call(Object target, String method, Object... args) throws Exception {
        // A String target names a class whose static method is called; any other object is the
        // receiver.
        Class<?> c = target instanceof String ? Class.forName((String) target) : target.getClass();
        // getMethods lists public methods only, inherited ones included; overloads of the same
        // arity are tried in turn.
        for (Method m : c.getMethods()) {
            if (!m.getName().equals(method) || m.getParameterCount() != args.length) continue;
            try {
                return m.invoke(target instanceof String ? null : target, args);
            } catch (IllegalArgumentException e) {
                continue;
            } catch (InvocationTargetException e) {
                // The method ran and threw, so it is reported with its innermost cause and first
                // app frame and not retried.
                throw new AssertionError("start: " + c.getSimpleName() + "." + method + " threw " + where(e.getCause()), e.getCause());
            }
        }
        // Reached when no public method of that name and arity accepted the arguments.
        throw new AssertionError("start: no " + c.getName() + "." + method + " taking " + args.length + " arguments");
    }

    /**
     * Like Callable, a body that may throw any exception and returns a value.
     */
    interface Step<T> { T run() throws Exception; }

    /**
     * Wraps any Throwable, errors included, in an AssertionError naming the stage, so a crash
     * inside an activity callback reads as the stage where it happened.
     */
    static <T> T step(String what, Step<T> s) {
        try {
            return s.run();
        } catch (Throwable e) {
            throw new AssertionError("start: " + what + " threw " + where(e), e);
        }
    }

    /** The innermost cause and the first frame of the app's own code it passed. */
    static String where(Throwable e) {
        while (e.getCause() != null && e.getCause() != e) e = e.getCause();
        // The cause walk stops at an exception that is its own cause; then frames from the
        // platform, test and common library packages are passed over, so an exception thrown
        // inside a JDK call made by app code is reported at the app's calling frame.
        for (StackTraceElement f : e.getStackTrace()) {
            if (!f.getClassName().matches("(java|javax|jdk|sun|android|androidx|com\\.android|dalvik|libcore|org\\.robolectric|org\\.junit|kotlin|com\\.google|io\\.reactivex|okhttp3|retrofit2)\\..*"))
                return e + " at " + f;
        }
        // With no app frame on the stack, only the exception itself is given.
        return e.toString();
    }

    /**
     * LinkageError is caught too, so a class that exists but fails to link or initialize, e.g. for
     * lack of a class it depends on, counts as not loading.
     */
    static boolean loads(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** The windows of the showing activity (its own decor, then the dialogs and popups above it), as text and as one PNG. */
    static void write(Activity a, List<String> chain, StandInBackend backend) throws Exception {
        List<View> windows = new ArrayList<>();
        windows.add(a.getWindow().getDecorView()); // its context is the window's DecorContext, not the activity
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        // Every root view the window manager holds is checked; a dialog or popup belongs to the
        // activity when its context unwraps to it, and the decor already added is skipped.
        for (String n : g.getViewRootNames()) {
            View root = g.getRootView(n);
            if (root != null && !windows.contains(root) && owner(root.getContext()) == a) windows.add(root);
        }
        // The header names the activity chain, flags a finishing activity and gives the backend's
        // address.
        StringBuilder sb = new StringBuilder("start: " + String.join(" -> ", chain) + (a.isFinishing() ? " (finishing)" : "")
                + ", backend " + backend.url() + "\n");
        // Only the most recent toast is reported.
        if (ShadowToast.getLatestToast() != null) sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        DisplayMetrics d = a.getResources().getDisplayMetrics();
        // The PNG covers the whole display, and black shows wherever no window is drawn.
        Bitmap png = Bitmap.createBitmap(d.widthPixels, d.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        canvas.drawColor(Color.BLACK);
        for (View w : windows) {
            sb.append("window ").append(w.getClass().getSimpleName()).append(' ').append(w.getWidth()).append('x').append(w.getHeight()).append('\n');
            tree(w, "  ", sb);
            int[] at = new int[2];
            // Each window is drawn at its own screen position, so a centred dialog lands over the
            // activity where it shows; save and restore stop the translations from adding up
            // across windows.
            w.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
        OUT.mkdirs();
        Files.write(new File(OUT, "screen.txt").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        try (OutputStream o = new FileOutputStream(new File(OUT, "screen.png"))) {
            png.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.print(sb);
        say("start: wrote " + new File(OUT, "screen.txt").getAbsolutePath() + " and screen.png");
    }

    /**
     * Unwraps context wrappers until an Activity or a context that is not a wrapper is reached; an
     * application or any other context yields null, so windows owned by it are left out.
     */
    static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** One line a view: class, id name, visibility, size in px, "click" when it has a click listener, and a TextView's text (or hint). */
    static void tree(View v, String indent, StringBuilder sb) {
        sb.append(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                // An id with no resource entry, e.g. a generated one, makes this throw, and the id
                // is then written in hex.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Visible views get no marker; the others get GONE or INVISIBLE.
        sb.append(v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        sb.append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v.hasOnClickListeners()) sb.append(" click");
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Text wins over the hint: only an empty TextView with a hint shows the hint.
            if (t.getText().length() > 0) sb.append(" \"").append(t.getText()).append('"');
            else if (t.getHint() != null) sb.append(" hint \"").append(t.getHint()).append('"');
        }
        sb.append('\n');
        // Children follow their parent, indented two more spaces per level.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
    }

    static void writeLog() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            // Log priorities run from Log.VERBOSE = 2 to Log.ASSERT = 7, so type minus 2, clamped
            // to 0..5, indexes the letters: ERROR (6) gives index 4, E, and out-of-range values
            // fall to the first or last letter.
            sb.append("VDIWEA".charAt(Math.max(0, Math.min(5, l.type - 2)))).append('/').append(l.tag).append(": ").append(l.msg).append('\n');
            // A logged throwable is reduced to its innermost cause and first app frame.
            if (l.throwable != null) sb.append("  ").append(where(l.throwable)).append('\n');
        }
        OUT.mkdirs();
        // Files.write truncates, so each run replaces the previous log.
        Files.write(new File(OUT, "log.txt").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns its argument so a message can sit inside an expression, as in the launcher check.
     */
    static String say(String s) {
        System.out.println(s);
        return s;
    }
}
