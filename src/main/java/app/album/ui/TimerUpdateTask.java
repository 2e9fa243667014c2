/*
 * Runs on the UI thread on each timer tick. While recording, it increments the elapsed seconds,
 * shows them formatted, and starts the amplitude polling.
 */
package app.album.ui;

import app.record.RecordManager;

/**
 * 定时更新任务
 */
public class TimerUpdateTask implements Runnable {

  public final RecordPresenter presenter;

  public TimerUpdateTask(RecordPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    if (presenter.isRecording) {
      presenter.elapsedSeconds++;
      presenter.timerText.setText(RecordManager.formatDuration(presenter.elapsedSeconds));
      presenter.handler.post(presenter.amplitudeTask);
    }
  }
}
