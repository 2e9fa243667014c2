/*
 * Polls the recorder's peak amplitude into the visualizer and redraws it. While recording, it
 * reposts itself on the presenter's handler every 30 ms.
 */
package app.album.ui;

/**
 * 振幅任务
 */
public class AmplitudeTask implements Runnable {

  public final RecordPresenter presenter;

  public AmplitudeTask(RecordPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    // Once isRecording turns false, the task stops reposting itself.
    if (presenter.isRecording) {
      int amplitude = presenter.recorder.getMaxAmplitude();
      presenter.visualizerView.addAmplitude(amplitude);
      presenter.visualizerView.invalidate();
      presenter.handler.postDelayed(this, 30);
    }
  }
}
