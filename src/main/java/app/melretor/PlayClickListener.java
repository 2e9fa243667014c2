/*
 * Opens the video player with the video URL of the page at the position captured when the page was
 * built, reading the activity and list straight from the adapter's fields.
 */
package app.melretor;

import android.view.View;

import com.cybenex.common.activities.VideoPlayerActivity;

public class PlayClickListener implements View.OnClickListener {

    public final MediaPagerAdapter pagerAdapter;
    public final int position;

    public PlayClickListener(MediaPagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if((MediaPagerAdapter.getStartPosition(pagerAdapter) > -1) && (pagerAdapter.mediaList.get(position).getId()>0)){
            String id = Integer.toString(pagerAdapter.mediaList.get(position).getId());
        }
        // A failed launch is printed rather than thrown, so the click never crashes the pager.
        try {
            VideoPlayerActivity.launch(pagerAdapter.mContext,pagerAdapter.mediaList.get(position).getVideoUrl());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
