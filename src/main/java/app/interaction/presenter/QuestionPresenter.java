/*
 * Drives one question on behalf of a QuestionListener. It can replay every listener callback for
 * its QuestionModel, and it can open the question's document in a PDF viewer or a web view. It can
 * also launch a drag-to-dismiss preview of the question's image or video. The listener provides
 * the current activity for each launch, and position is passed on to the preview.
 */
package app.interaction.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import survey.questions.InteractionMarker;
import survey.questions.QuestionListener;

import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.interactions.NewInteraction.models.QuestionModel;
import com.cybenex.pdfviewpager.activities.PDFViewPagerActivity;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class QuestionPresenter implements InteractionMarker {

    public QuestionListener view;
    public QuestionModel interaction;
    public int position;
    public String fileTitle = "";
    public QuestionPresenter(QuestionListener view, QuestionModel interaction, int pos) {
        this.view = view;
        this.interaction = interaction;
        position = pos;
    }

    /**
     * The listener's callbacks are invoked in a fixed order, each with the same model: hide, show,
     * skipped, answered, error, completed.
     */
    public void refreshViews() {
        view.hideQuestion(interaction);
        view.showQuestion(interaction);
        view.onQuestionSkipped(interaction);
        view.onQuestionAnswered(interaction);
        view.onQuestionError(interaction);
        view.onQuestionCompleted(interaction);
    }

    public void openDocument(){
        String filepath = "";
        // If resolving the document path throws, the raw path is used instead. A null or empty
        // result leads to the toast branch.
        try {
            filepath = Utilities.getFileUrl(interaction.getDocument().getPath());
        } catch (Exception e) {
            e.printStackTrace();
            filepath = interaction.getDocument().getPath();
        }
        // This local single space is passed as the title, not the fileTitle field.
        String fileTitle = " ";
        if (filepath != null && filepath.length() > 0) {

            // a URL without a scheme is treated as http
            if (!filepath.startsWith("http://") && !filepath.startsWith("https://")) {
                filepath = "http://" + filepath;
            }

            // The resolved URL picks the viewer: a URL that passes the PDF check opens in
            // PDFViewPagerActivity, and any other opens in a web view.
            if(Utilities.checkToShowPdfViewer(filepath)) {
                PDFViewPagerActivity.start(view.getCurrentActivity(), filepath, fileTitle, true, false);
            }
            else{
                // A single space is not empty for TextUtils.isEmpty, so " " passes through
                // unchanged.
                fileTitle = TextUtils.isEmpty(fileTitle) ? "" : fileTitle;
                HubAppHelper.openWebView(view.getCurrentActivity(), filepath, fileTitle,true,false);
            }

        } else {
            Toast.makeText(view.getCurrentActivity(),view.getCurrentActivity().getString(StringResources.url_not_found),Toast.LENGTH_SHORT).show();
        }
    }

    public void showMediaPreview(View imageView){
        // Nothing happens unless the question has an image or a video.
        if(interaction != null &&(interaction.getImage() != null ||interaction.getVideo()!=null)) {

            try {
                ArrayList<MediaData> mediaDatas =new ArrayList<>();
                MediaData mediaData = new MediaData();
                if(interaction.isImageVisible()) {
                    mediaData.setId(interaction.getImage().getId());
                    mediaData.setImageUrl(interaction.getImage().getImageUrl());
                }
                // When both image and video are visible, the video's id and thumbnail overwrite
                // the image values, so the single MediaData describes the video.
                if(interaction.isVideoVisible()) {
                    mediaData.setVideo(true);
                    mediaData.setId(interaction.getVideo().getId());
                    mediaData.setVideoUrl(interaction.getVideo().getVideoUrl());
                    mediaData.setImageUrl(interaction.getVideo().getThumbnailUrl());
                }
                mediaDatas.add(mediaData);
                DragToDismissActivity.start(view.getCurrentActivity(),mediaDatas,interaction.getId(),position,imageView);

            } catch (Exception e) {
                // Any exception is logged and the preview activity is not started.
                Utilities.Log(e);
            }
        }

    }

}
