/*
 * Runs on the Timer's background thread once a second and passes each tick to the presenter.
 */
package app.album.ui;

import java.util.TimerTask;

/**
 * 逝去的计时器任务
 */
public class ElapsedTimerTask extends TimerTask {

  public final RecordPresenter presenter;

  public ElapsedTimerTask(RecordPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    presenter.updateTimer();
  }
}
