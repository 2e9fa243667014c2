/*
 * Binds document pages of the gallery pager by the type string stored in each DocFile's thumbnail
 * path field. Image types load the file itself to fill the page. pdf, gif, zip and every other
 * type show a fixed icon in a centered 300 by 300 box.
 */
package app.album.gallery;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources2.DrawableIds;
import app.engage.album.api.ImageLoaderProvider;

import com.cybenex.hemediapicker.album.DocFile;

import java.util.ArrayList;

public class DocGalleryAdapter extends GalleryAdapter<DocFile> {

    public DocGalleryAdapter(Activity context, ArrayList<DocFile> data) {
        super(context, data);
    }

    @Override
    public void bindImage(ImageView imageView, DocFile data, int position) {

        // Comparisons ignore case, so PDF and Jpeg also match; a null thumbnail path throws here.
        if (data.getThumbnailPath().equalsIgnoreCase("pdf")) {
            // Icons use a fixed 300 by 300 pixel box centered in the parent.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(300, 300);
            param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imageView.setLayoutParams(param);
            imageView.setImageResource(DrawableIds.ic_pdf);
        } else if (data.getThumbnailPath().equalsIgnoreCase("png") || data.getThumbnailPath().equalsIgnoreCase("jpg") || data.getThumbnailPath().equalsIgnoreCase("jpeg")) {
            // Matching png, jpg or jpeg resets the params to fill the parent and loads the file
            // from its path.
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ImageLoaderProvider.getInstance().getImageLoader().loadDirect(imageView, data.getPath());
        } else if (data.getThumbnailPath().equalsIgnoreCase("gif")) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(300, 300);
            param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imageView.setLayoutParams(param);
            imageView.setImageResource(DrawableIds.ic_attach_gif);
        } else if (data.getThumbnailPath().equalsIgnoreCase("zip")) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(300, 300);
            param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imageView.setLayoutParams(param);
            imageView.setImageResource(DrawableIds.ic_attach_zip);
        } else {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(300, 300);
            param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imageView.setLayoutParams(param);
            imageView.setImageResource(DrawableIds.ic_doc);
        }
    }


}
