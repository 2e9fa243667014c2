package app.content.listeners;

import android.view.View;

import app.dialogs.PointsDialog;

import com.cybenex.content.activities.HEPostRecognition;

public class RecognitionDialogClickListener implements View.OnClickListener {

    private final HEPostRecognition recognition;

    public RecognitionDialogClickListener(HEPostRecognition recognition) {
        this.recognition = recognition;
    }

    @Override
    public void onClick(View view) {
        PointsDialog pointsDialog;
        // Unknown available points are passed as -1 (no limit). The dialog also gets the
        // template's points and the number of selected targets. The template must be non-null.
        if (recognition.availablePoints != null)
            pointsDialog = PointsDialog.newInstance(HEPostRecognition.getTemplet(recognition).getPoint(), recognition.availablePoints, HEPostRecognition.getTargets(recognition).size());
        else
            pointsDialog = PointsDialog.newInstance(HEPostRecognition.getTemplet(recognition).getPoint(), -1, HEPostRecognition.getTargets(recognition).size());
        pointsDialog.show(recognition.getSupportFragmentManager(), PointsDialog.class.getName());
    }
}
