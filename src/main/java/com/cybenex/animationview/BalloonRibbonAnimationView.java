/*
 * Drives the celebration with four main-thread handlers: a launch task posted at once, and spawn,
 * update and refresh tasks posted 400, 1500 and 3000 ms later. The task objects are built from
 * classes that are handed this view and can reach its state through the static accessors at the
 * end. Showing the view starts them once per reset of visibleAlready; hiding or detaching it
 * cancels every pending post. Each piece is a coloured oval or rectangle ImageView added to this
 * FrameLayout and moved by an ObjectAnimator on translationY.
 */
package com.cybenex.animationview;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.balloon.BalloonLaunchTask;
import app.balloon.BalloonRefreshTask;
import app.balloon.BalloonSpawnTask;
import app.balloon.BalloonUpdateTask;
import app.balloon.FloatLeftListener;
import app.balloon.FloatRightListener;
import app.balloon.RemoveOnStopListener;
import app.balloon.UncheckedRemoveOnStopListener;

import java.util.Random;

/**
 * Celebration overlay for birthdays, anniversaries and recognitions: when it becomes visible it
 * throws a burst of ribbons once and keeps balloons rising from the bottom edge until it is hidden
 * or its activity finishes. Each balloon and ribbon is a child ImageView that removes itself when
 * its animation ends.
 */
public class BalloonRibbonAnimationView extends FrameLayout {

    public static final int[] COLORS = {0xFFE53935, 0xFF1E88E5, 0xFFFDD835, 0xFF43A047, 0xFF8E24AA, 0xFFFB8C00};
    /**
     * Milliseconds, counted from start, before the spawn, update and refresh tasks first run.
     */
    public static final long SPAWN_DELAY = 400, UPDATE_DELAY = 1500, REFRESH_DELAY = 3000;

    /**
     * Shared by every piece for colour, position, rotation, delay and duration.
     */
    public final Random random = new Random();
    /**
     * One handler per task, all on the main looper, so stop can clear each kind with one call and
     * every view change happens on the UI thread.
     */
    public final Handler launchHandler = new Handler(Looper.getMainLooper());
    public final Handler spawnHandler = new Handler(Looper.getMainLooper());
    public final Handler updateHandler = new Handler(Looper.getMainLooper());
    public final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Hold the last task created for each handler; stop sets them all back to null.
     */
    public Runnable launchTask, spawnTask, updateTask, refreshTask;
    /** 0 low, 1 medium, anything else high: the number of ribbons of the burst. */
    public int intensity = 2;
    /**
     * Set on the first show so that later VISIBLE calls do not start a second set of tasks.
     */
    public boolean visibleAlready;

    public BalloonRibbonAnimationView(Context context) {
        super(context);
    }

    public BalloonRibbonAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BalloonRibbonAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** False lets the next show start the animation again. */
    public void setVisibleAlready(boolean visibleAlready) {
        this.visibleAlready = visibleAlready;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Starts only when the view's context is an Activity, since pieces are built with an
        // Activity; with any other context the flag stays false and nothing runs.
        if (visibility == View.VISIBLE && !visibleAlready && getContext() instanceof Activity) {
            visibleAlready = true;
            // post runs start on a later pass of the main loop instead of inside this call.
            post(this::start);
        } else if (visibility != View.VISIBLE) {
            // INVISIBLE and GONE both cancel pending tasks, but visibleAlready stays true, so
            // showing the view again does nothing until setVisibleAlready(false).
            stop();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels pending posts so no task adds pieces to a view that has left the window.
        stop();
        super.onDetachedFromWindow();
    }

    public final void start() {
        // The launch task runs at once and the others after their delays; each has its own
        // handler, so the order of these calls does not change when they run.
        launchTask = new BalloonLaunchTask(this);
        launchHandler.post(launchTask);
        scheduleSpawn(this);
        scheduleUpdate(this);
        scheduleRefresh(this);
    }

    public final void stop() {
        // A null token removes every pending callback and message of that handler.
        launchHandler.removeCallbacksAndMessages(null);
        spawnHandler.removeCallbacksAndMessages(null);
        updateHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
        launchTask = spawnTask = updateTask = refreshTask = null;
    }

    /**
     * Adds the piece at this view's top-left with the given pixel size and a random colour from
     * COLORS; callers then place it with setX and setY and animate translationY.
     */
    public final ImageView makePiece(Activity activity, int width, int height, boolean oval) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(oval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        shape.setColor(COLORS[random.nextInt(COLORS.length)]);
        ImageView piece = new ImageView(activity);
        piece.setImageDrawable(shape);
        addView(piece, new LayoutParams(width, height));
        return piece;
    }

    public final int dp(int value) {
        // Truncates: at density 2.75, dp(6) is 16.5 and becomes 16.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** One ribbon falling from a random point of the top edge. */
    public void launchRibbon(Activity activity) {
        ImageView ribbon = makePiece(activity, dp(6), dp(14), false);
        // Math.max keeps the bound at least 1, because Random.nextInt throws for 0 and the width
        // is 0 before layout.
        ribbon.setX(random.nextInt(Math.max(1, getAreaWidth(this))));
        // With the child's top at 0, setY sets translationY, so the ribbon starts 20dp above the
        // top edge.
        ribbon.setY(-dp(20));
        ribbon.setRotation(random.nextInt(360));
        // Animates from that start to 20dp below the bottom: on a 1000px-tall view at density 2,
        // translationY goes from -40 to 1040.
        ObjectAnimator fall = ObjectAnimator.ofFloat(ribbon, "translationY", getAreaHeight(this) + dp(20));
        fall.setInterpolator(new AccelerateInterpolator());
        // Up to 799 ms of delay and 2000 to 3499 ms of fall, so ribbons of one burst do not land
        // together.
        fall.setStartDelay(random.nextInt(800));
        fall.setDuration(2000 + random.nextInt(1500));
        fall.addListener(new RemoveOnStopListener(this, ribbon));
        fall.start();
    }

    /** One balloon rising from the bottom edge, drifting to a side at the top. */
    public void spawnBalloon(Activity activity) {
        ImageView balloon = makePiece(activity, dp(40), dp(52), true);
        // Keeps the 40dp balloon inside the width; Math.max again avoids a zero or negative bound
        // on narrow views.
        balloon.setX(random.nextInt(Math.max(1, getAreaWidth(this) - dp(40))));
        // Starts with its top on the bottom edge, just out of sight.
        balloon.setY(getAreaHeight(this));
        // Rises to half the height above the top: on a 1000px view translationY goes from 1000 to
        // -500, 1500px in 3000 to 4999 ms at constant speed.
        ObjectAnimator rise = ObjectAnimator.ofFloat(balloon, "translationY", -getAreaHeight(this) / 2f);
        rise.setInterpolator(new LinearInterpolator());
        rise.setDuration(3000 + random.nextInt(2000));
        if (random.nextBoolean())
            rise.addListener(new FloatLeftListener(this, balloon));
        else
            rise.addListener(new FloatRightListener(this, balloon));
        rise.start();
    }

    /** A few ribbons keep falling while balloons rise. */
    public void updateBalloons(Activity activity) {
        // Three ribbons per call, each with its own random position, delay and speed.
        for (int i = 0; i < 3; i++) launchRibbon(activity);
    }

    /** A sideways sway for a new balloon, so the stream does not look uniform. */
    public void refreshBalloons(Activity activity) {
        ImageView balloon = makePiece(activity, dp(32), dp(42), true);
        // Placed against the left or the right edge, chosen at random.
        balloon.setX(random.nextBoolean() ? 0 : getAreaWidth(this) - dp(32));
        balloon.setY(getAreaHeight(this));
        // Rises from the bottom edge to 60dp above the top, so the 42dp balloon ends fully out of
        // view, over a fixed 5000 ms.
        ObjectAnimator rise = ObjectAnimator.ofFloat(balloon, "translationY", -dp(60));
        rise.setDuration(5000);
        rise.addListener(new UncheckedRemoveOnStopListener(this, balloon));
        rise.start();
    }

    /**
     * Static accessors expose the view's size, intensity, handlers and task fields to code that
     * holds the view.
     */
    public static int getAreaHeight(BalloonRibbonAnimationView view) {
        // 0 until the view has been laid out, which is why the pieces' random bounds are clamped
        // to at least 1.
        return view.getHeight();
    }

    public static int getAreaWidth(BalloonRibbonAnimationView view) {
        return view.getWidth();
    }

    public static int getIntensity(BalloonRibbonAnimationView view) {
        return view.intensity;
    }

    public static Handler getLaunchHandler(BalloonRibbonAnimationView view) {
        return view.launchHandler;
    }

    public static Handler getSpawnHandler(BalloonRibbonAnimationView view) {
        return view.spawnHandler;
    }

    public static Handler getUpdateHandler(BalloonRibbonAnimationView view) {
        return view.updateHandler;
    }

    public static Handler getRefreshHandler(BalloonRibbonAnimationView view) {
        return view.refreshHandler;
    }

    /**
     * Replaces the stored task without posting or cancelling anything.
     */
    public static void setLaunchTask(BalloonRibbonAnimationView view, Runnable task) {
        view.launchTask = task;
    }

    public static void setSpawnTask(BalloonRibbonAnimationView view, Runnable task) {
        view.spawnTask = task;
    }

    public static void setUpdateTask(BalloonRibbonAnimationView view, Runnable task) {
        view.updateTask = task;
    }

    public static void setRefreshTask(BalloonRibbonAnimationView view, Runnable task) {
        view.refreshTask = task;
    }

    public static void scheduleSpawn(BalloonRibbonAnimationView view) {
        // Each call makes a new task and posts it 400 ms ahead; an earlier post on this handler is
        // not removed.
        view.spawnTask = new BalloonSpawnTask(view);
        view.spawnHandler.postDelayed(view.spawnTask, SPAWN_DELAY);
    }

    public static void scheduleUpdate(BalloonRibbonAnimationView view) {
        // Same pattern as scheduleSpawn, posted 1500 ms ahead.
        view.updateTask = new BalloonUpdateTask(view);
        view.updateHandler.postDelayed(view.updateTask, UPDATE_DELAY);
    }

    public static void scheduleRefresh(BalloonRibbonAnimationView view) {
        // Same pattern as scheduleSpawn, posted 3000 ms ahead.
        view.refreshTask = new BalloonRefreshTask(view);
        view.refreshHandler.postDelayed(view.refreshTask, REFRESH_DELAY);
    }
}
