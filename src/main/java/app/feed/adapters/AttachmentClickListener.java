package app.feed.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.resources2.StringResources;
import app.resources2.HubAppHelper;

import com.cybenex.content.new_models.Attachment;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.pdfviewpager.activities.PDFViewPagerActivity;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class AttachmentClickListener implements View.OnClickListener {

    public final Attachment attachment;
    public final AttachmentListAdapter.AttachmentRowHolder holder;
    public final AttachmentListAdapter adapter;

    public AttachmentClickListener(AttachmentListAdapter adapter, Attachment attachment, AttachmentListAdapter.AttachmentRowHolder holder) {
        this.adapter = adapter;
        this.attachment = attachment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            String baseUrl = Utilities.getFileUrl(attachment.getPath());
            String label = attachment.getLabel();

            // A null or empty URL shows the url_not_found toast instead of opening anything.
            if (null != baseUrl && baseUrl.length() > 0) {
                if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://"))
                    baseUrl = "http://" + baseUrl;

                Utilities.e("Url", baseUrl);

                if (Utilities.checkToShowPdfViewer(baseUrl)) {

                    Context context = adapter.getContext();
                    Utilities.extractUrlForAttachment(attachment.getLabel(), baseUrl);
                    PDFViewPagerActivity.start(context, baseUrl, label, true, adapter.isShowLabel());
                } else {
                    String ext = Utilities.getFileExtension(baseUrl);

                    // The extension is compared ignoring case, so "JPG" also opens in the image
                    // viewer.
                    if (ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("gif")) {

                        try {
                            ArrayList<MediaData> mediaList = new ArrayList<>();
                            MediaData mediaReelModel = new MediaData();
                            mediaReelModel.setId(attachment.getId());
                            mediaReelModel.setUrl(baseUrl);
                            mediaList.add(mediaReelModel);

                            // The viewer gets a one-item list keyed by the attachment id, plus the
                            // tapped row's view. The cast needs the adapter's Context to be an
                            // Activity; if it is not, the inner catch logs the failure.
                            DragToDismissActivity.start((Activity) adapter.getContext(), mediaList, attachment.getId(), -1, holder.itemView, adapter.isShowLabel());
                        } catch (Exception e) {
                            Utilities.Log(e);
                        }
                    } else {
                        // A null or empty label is passed on as "".
                        HubAppHelper.openWebView(adapter.getContext(), baseUrl, TextUtils.isEmpty(label) ? "" : label, true, adapter.isShowLabel());
                    }
                }

            } else {
                Toast.makeText(adapter.getContext(), adapter.getContext().getString(StringResources.url_not_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
