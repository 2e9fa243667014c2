package feed.widget.hashtag;

import com.cybenex.socialfeed.customview.views.HashTagView;

/**
 * Listens for queries typed in a {@link HashTagView}.
 */
public interface HashTagListener {

    /**
     * symbol is the trigger character and query the text typed after it.
     */
    void onHashTagTyped(HashTagView view, char symbol, String query);

}
