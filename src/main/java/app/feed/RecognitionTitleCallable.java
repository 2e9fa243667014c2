/*
 * Picks the recognition toolbar title from the loaded contents and switches the content adapter
 * between compact and full view as a side effect. The choice depends on list size, whether items
 * have type 7, and a single item's category.
 */
package app.feed;

import android.text.TextUtils;

import app.resources2.StringResources;

import com.cybenex.content.new_models.Content;

import java.util.List;

public class RecognitionTitleCallable implements java.util.concurrent.Callable<String> {

    public final List<Content> contents;
    public final RecognitionFragment recognitionFragment;

    public RecognitionTitleCallable(RecognitionFragment recognitionFragment, List<Content> contents) {
        this.recognitionFragment =recognitionFragment;
        this.contents = contents;
    }

    @Override
    public String call() throws Exception {
        // The generic recognition string is the default, so any path that does not assign a title
        // returns it.
        String title = recognitionFragment.getResources().getString(StringResources.recognition);
        if (contents.size() == 1) {
            // One item: type 7 gives the recognition title in compact view. Otherwise a "birthday"
            // or "service" category, matched case-insensitively, gives the birthday or anniversary
            // title in full view, and any other category keeps the default and leaves the view
            // mode as it was.
            if (contents.get(0).getType() != 7) {
                if (!TextUtils.isEmpty(contents.get(0).getCategory()) && contents.get(0).getCategory().equalsIgnoreCase("birthday")) {
                    title = recognitionFragment.getResources().getString(StringResources.birthday_title);
                    RecognitionFragment.getContentAdapter(recognitionFragment).setCompactView(false);
                } else if (!TextUtils.isEmpty(contents.get(0).getCategory()) && contents.get(0).getCategory().equalsIgnoreCase("service")) {
                    title = recognitionFragment.getResources().getString(StringResources.anniversary_title);
                    RecognitionFragment.getContentAdapter(recognitionFragment).setCompactView(false);
                }
            } else {
                title = recognitionFragment.getResources().getString(StringResources.recognition);
                RecognitionFragment.getContentAdapter(recognitionFragment).setCompactView(true);
            }
        } else {
            if (contents.size() == 2) {
                // Two items: if neither has type 7, the milestone title is used in full view. If
                // both have it, the recognition title is used in compact view. If only one has it,
                // as with types 3 and 7, the milestone-recognition title is used in compact view.
                if (contents.get(0).getType() != 7 && contents.get(1).getType() != 7) {
                    title = recognitionFragment.getResources().getString(StringResources.milestone_title);
                    RecognitionFragment.getContentAdapter(recognitionFragment).setCompactView(false);
                } else if (contents.get(0).getType() == 7 && contents.get(1).getType() == 7) {
                    title = recognitionFragment.getResources().getString(StringResources.recognition);
                    RecognitionFragment.getContentAdapter(recognitionFragment).setCompactView(true);
                } else {
                    title = recognitionFragment.getResources().getString(StringResources.milestone_recognition_title);
                    RecognitionFragment.getContentAdapter(recognitionFragment).setCompactView(true);
                }
            } else {
                // Zero or three-plus items. Only the first item is checked, and an empty list
                // keeps the default title.
                if (!contents.isEmpty() && contents.get(0).getType() != 7) {
                    // With three or more items the first item alone decides; for example, types 2,
                    // 7, 7 give the milestone-recognition title in compact view.
                    title = recognitionFragment.getResources().getString(StringResources.milestone_recognition_title);
                    RecognitionFragment.getContentAdapter(recognitionFragment).setCompactView(true);
                } else {
                    // This path leaves the adapter's view mode as it was, unlike the one- and
                    // two-item type 7 cases.
                    title = recognitionFragment.getResources().getString(StringResources.recognition);
                }
            }
        }
        return title;
    }
}
