/*
 * When a template is selected, opens a RecognitionDialog for it over the RecognitionTypeActivity,
 * using the dialog class name as the fragment tag.
 */
package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.RecognitionTypeActivity;
import com.cybenex.content.new_models.RecognitionTemplet;

import app.dialogs.RecognitionDialog;

public class RecognitionTemplateSelectObserver implements Observer<RecognitionTemplet> {

  private final RecognitionTypeActivity activity;

  public RecognitionTemplateSelectObserver(RecognitionTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(RecognitionTemplet recognitionTemplet) {
    try {
      RecognitionDialog.newInstance(activity, recognitionTemplet).show(activity.getSupportFragmentManager(), RecognitionDialog.class.getName());
    } catch (Exception e) {
      RecognitionTypeActivity.handleTemplateError(activity, e);
    }
  }
}
