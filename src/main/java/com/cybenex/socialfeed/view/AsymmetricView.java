/*
 * Lays out a post's media in one of five grid layouts, chosen by how many items there are.
 * setMedia stores the click listener, removes the old child and adds the view built by the
 * matching create method. Each create method inflates a layout, fills its media slots by index
 * from the list, and gives every slot the same listener. The listener field must be set before a
 * create method runs, because the slots copy it when they are created. releaseViews searches the
 * current child to cancel and drop loaded images.
 */
package com.cybenex.socialfeed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.ItemClickListener;
import app.socialfeed.view.AsymmetricViewClickListener;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;

import com.cybenex.socialfeed.models.MediaData;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class AsymmetricView extends RelativeLayout {

  /**
   * Case labels for the switch in setMedia; each value is a number of media items, and any count
   * above five is mapped to five.
   */
  public final int typeOne = 1;
  public final int typeTwo = 2;
  public final int typeThree = 3;
  public final int typeFour = 4;
  public final int typeFive = 5;
  public ItemClickListener listener;
  public LayoutInflater inflater;

  public AsymmetricView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public AsymmetricView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AsymmetricView(Context context) {
    super(context);
    init();
  }

  // Gives the click helper access to the current listener
  public static ItemClickListener getListener(AsymmetricView view) {
    return view.listener;
  }

  /**
   * Every constructor calls this, so the inflater is ready before any create method inflates a
   * layout.
   */
  public void init() {
    inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Needs at least two items; the indexes 0 and 1 are passed along so each slot keeps its position
   * in the list.
   */
  public final View createTwoMediaView(ArrayList<MediaData> mediaUrlList) {
    View view = inflater.inflate(LayoutIds.view_two_media, null);
    MediaView rlFirst = view.findViewById(ViewIds.rlFirst);
    MediaView rlSecond = view.findViewById(ViewIds.rlSecond);
    rlFirst.setMediaData(mediaUrlList.get(0), 0);
    rlSecond.setMediaData(mediaUrlList.get(1), 1);
    rlFirst.setListener(listener);
    rlSecond.setListener(listener);

    return view;
  }

  /**
   * Fills only the first five items; the list may be longer, since setMedia sends any size above
   * five to this layout.
   */
  public final View createFiveMediaView(ArrayList<MediaData> mediaUrlList) {

    View view = inflater.inflate(LayoutIds.view_five_media, null);

    MediaView rlFirst = view.findViewById(ViewIds.rlFirst);
    MediaView rlSecond = view.findViewById(ViewIds.rlSecond);
    MediaView rlThird = view.findViewById(ViewIds.rlThird);
    MediaView rlFourth = view.findViewById(ViewIds.rlFourth);
    MediaView rlFive = view.findViewById(ViewIds.rlFive);

    rlFirst.setMediaData(mediaUrlList.get(0), 0);
    rlSecond.setMediaData(mediaUrlList.get(1), 1);
    rlThird.setMediaData(mediaUrlList.get(2), 2);
    rlFourth.setMediaData(mediaUrlList.get(3), 3);
    rlFive.setMediaData(mediaUrlList.get(4), 4);

    rlFirst.setListener(listener);
    rlSecond.setListener(listener);
    rlThird.setListener(listener);
    rlFourth.setListener(listener);
    rlFive.setListener(listener);

    RelativeLayout rlTransparent = view.findViewById(ViewIds.rlTransparent);

    // For six or more items, a transparent overlay with a count is shown and made clickable; with
    // 7 items the label reads "+3". With exactly five items the overlay is hidden.
    if (mediaUrlList.size() >= 6) {
      int count = mediaUrlList.size() - 4;// 5 items are visible, remaining are hidden
      rlTransparent.setVisibility(VISIBLE);
      TextView textView = view.findViewById(ViewIds.tvCount);
      textView.setText("+" + count);
      rlTransparent.setOnClickListener(new AsymmetricViewClickListener(this));
    } else {
      rlTransparent.setVisibility(GONE);
    }

    return view;
  }

  public final View createFourMediaView(ArrayList<MediaData> mediaUrlList) {

    View view = inflater.inflate(LayoutIds.view_four_media, null);

    MediaView rlFirst = view.findViewById(ViewIds.rlFirst);
    MediaView rlSecond = view.findViewById(ViewIds.rlSecond);
    MediaView rlThird = view.findViewById(ViewIds.rlThird);
    MediaView rlFourth = view.findViewById(ViewIds.rlFourth);

    rlFirst.setMediaData(mediaUrlList.get(0), 0);
    rlSecond.setMediaData(mediaUrlList.get(1), 1);
    rlThird.setMediaData(mediaUrlList.get(2), 2);
    rlFourth.setMediaData(mediaUrlList.get(3), 3);

    rlFirst.setListener(listener);
    rlSecond.setListener(listener);
    rlThird.setListener(listener);
    rlFourth.setListener(listener);

    return view;
  }

  /**
   * A single item is drawn at the full screen width minus 15 dp, with a height of width divided by
   * the aspect ratio; a width of 1065 px and a ratio of 1.5 give 710. When the height stays zero,
   * the plain MediaView layout is used instead of the sized SingleMediaView.
   */
  public final View createSingleMediaView(ArrayList<MediaData> mediaUrlList) {

    int width = Utilities.getWidth(getContext()) - Utilities.dpToPx(15, getResources());
    double height = 0;

    // Without an aspect ratio the height falls back to 19/32 of the width
    if (mediaUrlList.get(0) != null) {
      if (mediaUrlList.get(0).getAspectRatio() == null) {
        height = 19 * width / 32;
      } else {
        height = width / mediaUrlList.get(0).getAspectRatio();
      }
    } else {
      if (mediaUrlList.get(0).isVideo() && mediaUrlList.get(0).getAspectRatio() != null) {
        if (mediaUrlList.get(0).getAspectRatio() == null) {
          height = 19 * width / 32;
        } else {
          height = width / mediaUrlList.get(0).getAspectRatio();
        }
      }
    }

    if (height != 0) {
      View view = inflater.inflate(LayoutIds.view_single_media, null);
      SingleMediaView singleMediaView = view.findViewById(ViewIds.singleView);

      // Sizing and binding errors are caught and printed, so the inflated view is still returned.
      try {
        singleMediaView.setViewSize(width, (int) height);
        singleMediaView.setMediaData(mediaUrlList.get(0), 0);
        singleMediaView.setListener(listener);
      } catch (Exception e) {
        e.printStackTrace();
      }

      return view;
    } else {
      View view = inflater.inflate(LayoutIds.single_view_media, null);

      MediaView rlFirst = view.findViewById(ViewIds.mediaView);
      rlFirst.setMediaData(mediaUrlList.get(0), 0);
      rlFirst.setListener(listener);
      return view;
    }

  }

  public final View createThreeMediaView(ArrayList<MediaData> mediaUrlList) {

    View view = inflater.inflate(LayoutIds.view_three_media, null);
    MediaView rlFirst = view.findViewById(ViewIds.rlFirst);
    MediaView rlSecond = view.findViewById(ViewIds.rlSecond);
    MediaView rlThird = view.findViewById(ViewIds.rlThird);

    rlFirst.setMediaData(mediaUrlList.get(0), 0);
    rlSecond.setMediaData(mediaUrlList.get(1), 1);
    rlThird.setMediaData(mediaUrlList.get(2), 2);

    rlFirst.setListener(listener);
    rlSecond.setListener(listener);
    rlThird.setListener(listener);

    return view;
  }


  /**
   * Each slot is cleared in its own try block so that a failure on one does not skip the rest.
   * Slots the current layout lacks come back as null and are passed over. Only the first child is
   * examined, because setMedia keeps at most one.
   */
  public void releaseViews() {

    View view = getChildAt(0);
    if (view != null) {

      try {
        SingleMediaView singleMediaView = view.findViewById(ViewIds.singleView);
        if (singleMediaView != null) {
          singleMediaView.clearImages();
        }

      } catch (Exception e) {
        Utilities.Log(e);
      }

      try {
        MediaView singleMediaView = view.findViewById(ViewIds.mediaView);
        if (singleMediaView != null) {
          singleMediaView.clearImages();
        }

      } catch (Exception e) {

      }

      try {
        MediaView rlFirst = view.findViewById(ViewIds.rlFirst);
        if (rlFirst != null) {
          rlFirst.clearImages();
        }

      } catch (Exception e) {
        Utilities.Log(e);

      }

      try {
        MediaView rlSecond = view.findViewById(ViewIds.rlSecond);
        if (rlSecond != null) {
          rlSecond.clearImages();
        }

      } catch (Exception e) {

      }

      try {
        MediaView rlThird = view.findViewById(ViewIds.rlThird);
        if (rlThird != null) {
          rlThird.clearImages();
        }

      } catch (Exception e) {

      }

      try {
        MediaView rlFourth = view.findViewById(ViewIds.rlFourth);
        if (rlFourth != null) {
          rlFourth.clearImages();
        }

      } catch (Exception e) {
        Utilities.Log(e);

      }

      try {
        MediaView rlFive = view.findViewById(ViewIds.rlFive);
        if (rlFive != null) {
          rlFive.clearImages();
        }

      } catch (Exception e) {
        Utilities.Log(e);
      }

    }
  }

  /**
   * A null list counts as zero items: the view is hidden and the switch adds no child. The
   * listener is stored first because the create methods read it while they build the slots.
   */
  public void setMedia(final ArrayList<MediaData> mediaUrlsList, ItemClickListener listener) {
    try {
      this.listener = listener;
      int size = 0;
      if (mediaUrlsList != null) {
        size = mediaUrlsList.size();
      }
      if (getChildCount() > 0) {
        removeAllViews();
      }
      if (size <= 0) {
        setVisibility(GONE);
      } else {
        setVisibility(VISIBLE);
      }
      // More than five items still use the five-slot layout; the overflow count is worked out from
      // the full list inside createFiveMediaView.
      if (size > 5) {
        size = 5;
      }

      switch (size) {

        case typeOne:
          addView(createSingleMediaView(mediaUrlsList));
          break;
        case typeTwo:
          addView(createTwoMediaView(mediaUrlsList));
          break;
        case typeThree:
          addView(createThreeMediaView(mediaUrlsList));
          break;
        case typeFour:
          addView(createFourMediaView(mediaUrlsList));
          break;
        case typeFive:
          addView(createFiveMediaView(mediaUrlsList));
          break;
      }

      invalidate();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }


}
