/*
 * Drives the audio recording screen. It takes the toolbar, record button, timer text and
 * visualizer from the activity layout, applies the theme, and turns a finished recording into an
 * AudioFile registered with MediaStore. RecordTouchListener starts and stops the recorder and
 * timer by writing fileName, filePath, recorder and isRecording straight into this object's public
 * fields; the timer and amplitude tasks read them back on each tick. onCreateOptionsMenu must run
 * before applyTheme, setPanelVisible or the first record touch, because each of these uses
 * menuDone. Tapping done saves the file and reports it through the base class callback.
 */
package app.album.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.album.BaseRecordPresenter;
import app.album.RecordConfig;
import app.album.listener.ToolbarClickListener;
import app.record.RecordVisualizerView;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.utils.DrawableUtils;
import app.utils.StatusBarUtils;
import app.utils.StoragePaths;

import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.io.File;
import java.util.Timer;

public class RecordPresenter extends BaseRecordPresenter implements View.OnClickListener {

  public Activity activity;
  public Widget widget;

  public Toolbar toolbar;
  public ImageView ivRecordPause;
  public TextView timerText;

  public RelativeLayout rlVisualizer;
  public RecordVisualizerView visualizerView;

  /**
   * Set true only after the recorder has started; the timer and amplitude tasks do nothing while
   * it is false.
   */
  public boolean isRecording;
  public MediaRecorder recorder;
  /**
   * Flipped on each RecordTouchListener call; when true, the next call stops recording.
   */
  public boolean isPressed;
  public Handler handler = new Handler();

  public MenuItem menuDone;

  public String fileName;
  public String filePath;
  public Timer timer;
  /**
   * Seconds shown in the timer text; startTimer resets it and TimerUpdateTask increments it.
   */
  public int elapsedSeconds;
  public RelativeLayout rlRoot;
  /**
   * A single shared instance, so that removeCallbacks can cancel every pending post of it.
   */
  public Runnable amplitudeTask = new AmplitudeTask(this);
  public AudioFile audioFile;

  public RecordPresenter(Activity activity, Widget widget, RecordConfig config) {
    super(activity, widget, config);

    this.activity = activity;
    this.widget = widget;

    toolbar = (Toolbar) activity.findViewById(ViewIds.toolbar);
    toolbar.setOnClickListener(new ToolbarClickListener(this));
    ivRecordPause = (ImageView) activity.findViewById(ViewIds.ivRecordPause);
    timerText = (TextView) activity.findViewById(ViewIds.tvTimer);
    timerText.setTextColor(widget.getTitleColor());
    rlVisualizer = (RelativeLayout) activity.findViewById(ViewIds.rlVisualizer);
    rlRoot = (RelativeLayout) activity.findViewById(ViewIds.rlRoot);
    invalidateOptionsMenu();
  }

  @Override public void applyTheme(Widget widget) {
    StatusBarUtils.setNavigationBarColor(activity, widget.getNavigationBarColor());
    int statusBarColor = widget.getStatusBarColor();
    // In light style, the widget's status bar colour is used only if setLightStatusBar succeeds;
    // otherwise the black primary colour is used. The back and done icons are tinted with the dark
    // icon colour.
    if (widget.getUiStyle() == Widget.STYLE_LIGHT) {
      if (StatusBarUtils.setLightStatusBar(activity, true)) {
        StatusBarUtils.setStatusBarColor(activity, statusBarColor);
      } else {
        int colorPrimaryBlack = getColor(ColorResources.albumColorPrimaryBlack);
        StatusBarUtils.setStatusBarColor(activity, colorPrimaryBlack);
      }

      Drawable navigationIcon = getDrawable(DrawableIds.ic_nav_back);
      int navigationIconColor = getColor(ColorResources.albumIconDark);
      StoragePaths.tintDrawable(navigationIcon, navigationIconColor);
      setHomeAsUpIndicator(navigationIcon);

      // menuDone is null until onCreateOptionsMenu has run, so the menu must exist before the
      // theme is applied.
      Drawable menuDoneIcon = menuDone.getIcon();
      int iconColor = getColor(ColorResources.albumIconDark);
      StoragePaths.tintDrawable(menuDoneIcon, iconColor);
      menuDone.setIcon(menuDoneIcon);
    } else {
      StatusBarUtils.setStatusBarColor(activity, statusBarColor);
      setHomeAsUpIndicator(DrawableIds.ic_nav_back);
    }
    toolbar.setBackgroundColor(widget.getToolBarColor());
    rlVisualizer.setBackgroundColor(widget.getToolBarColor());
    visualizerView = new RecordVisualizerView(activity, widget, null);
    visualizerView.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    rlVisualizer.addView(visualizerView);
    ivRecordPause.setOnTouchListener(new RecordTouchListener(this, widget));
    activity.findViewById(ViewIds.btnPlaySlider).setOnClickListener(new DialogClickListener(this));
  }

  @Override public void onStart() {

  }

  public final void startTimer() {
    elapsedSeconds = 0;
    // Cancels any earlier Timer first, so only one ticking task exists.
    stopTimer();
    timer = new Timer();
    // The delay is zero, so the first tick runs at once and then every 1000 ms.
    timer.scheduleAtFixedRate(new ElapsedTimerTask(this), 0, 1000);
  }

  public final void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer.purge();
      timer = null;
    }
  }

  /**
   * Deletes the current recording file if it exists. When no recording has begun, filePath is
   * null, the File constructor throws, and the exception is printed.
   */
  public final void cancel() {
    try {
      File file = new File(filePath);
      if (file.exists()) {
        file.delete();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The steps run in order: delete the file, stop the ticks, remove pending amplitude polls, then
   * stop the recorder. The finally releases and clears the recorder even if stop throws, and any
   * exception is printed.
   */
  @Override public void releaseResources() {
    try {
      cancel();
      stopTimer();
      handler.removeCallbacks(amplitudeTask);
      if (recorder != null) {
        try {
          recorder.stop();
        } finally {
          recorder.release();
          recorder = null;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onPause() {
    super.onPause();
  }

  /**
   * 设置面板可见
   *
   * @param visible 面板可见性
   */
  @Override public void setPanelVisible(boolean visible) {
    // The done item is hidden whichever way the visibility goes; only RecordTouchListener shows it
    // again, when a recording stops.
    menuDone.setVisible(false);
    rlRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override public void onClick(View v) {

  }

  /**
   * Must run after a recording has set fileName and filePath. Both the artist and the MediaStore
   * album take the name of the recording's folder.
   */
  public final void saveAudioFile() {
    audioFile = new AudioFile();
    audioFile.setTitle(fileName);
    File recordingFile = new File(filePath);
    File parentDir = recordingFile.getParentFile();
    audioFile.setArtist(parentDir.getName());
    MediaPlayer mp = new MediaPlayer();
    // The duration comes from preparing a MediaPlayer on the file. If that fails, the AudioFile's
    // duration is left unset; the player is released either way.
    try {
      mp.setDataSource(filePath);
      mp.prepare();
      audioFile.setDuration(mp.getDuration());
    } catch (Exception e) {

    } finally {
      mp.release();
    }
    audioFile.setDataPath(filePath);
    audioFile.setAlbum("<unknown>");
    ContentValues values = new ContentValues();
    long now = System.currentTimeMillis();
    values.put(MediaStore.Audio.Media.TITLE, fileName);
    // DATE_ADDED is stored in seconds, so for example 5250 ms becomes 5.
    values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (now / 1000));
    values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3");
    values.put(MediaStore.Audio.Media.DATA, filePath);
    values.put(MediaStore.Audio.Media.ALBUM, parentDir.getName());
    values.put(MediaStore.Audio.Media.DURATION, audioFile.getDuration());
    Uri uri =
        activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
  }

  public final void updateTimer() {
    // Called from the Timer thread; the view update is posted to the UI thread, because views may
    // only be changed there.
    activity.runOnUiThread(new TimerUpdateTask(this));
  }

  @Override public void onCreateOptionsMenu(Menu menu) {
    // Clearing first stops repeated rebuilds from stacking duplicate items.
    menu.clear();
    getMenuInflater().inflate(MenuResources.album_menu_selected_list, menu);
    menuDone = menu.findItem(ViewIds.album_menu_done);
    if (widget != null) {
      Drawable selectedDrawable =
          DrawableUtils.loadTintedDrawable(activity, DrawableIds.ic_tick_icon, widget.getTitleColor());
      menuDone.setIcon(selectedDrawable);
    } else {
      menuDone.setIcon(DrawableIds.ic_tick_icon);
    }
  }

  @Override public void onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == ViewIds.album_menu_done) {
      // filePath is null before the first record touch, so tapping done at that point shows a
      // toast instead of saving.
      if (!TextUtils.isEmpty(filePath)) {
        saveAudioFile();
        getCallback().onRecordFinished(audioFile);
      } else {
        Toast.makeText(activity, activity.getResources().getString(StringResources.recording_empty), Toast.LENGTH_LONG).show();
      }
    }
  }

}
