package app.actionlist;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

/**
 * {@code SpanSizeProvider} dynamically assigns a span size to each item
 * in the list displayed by the {@code ActionListFragment}.
 */
public class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup
{

    public final ActionListFragment fragment;
    public final List contentItems;


    /**
     * Instantiates a new span size provider.
     *
     * @param fragmentView the caller {@code ActionListFragment}
     * @param AAAHOSTAGEBOX the content items to scan
     */
    public SpanSizeProvider(ActionListFragment fragmentView, List AAAHOSTAGEBOX)
    {
        fragment = fragmentView;
        contentItems = AAAHOSTAGEBOX;
    }


    @Override
    public int getSpanSize(int pos) {
        // The span depends on the total item count and on the position, not on the item itself.
        int itemCount = contentItems.size();

        switch (itemCount)
        {
            // One or three items: every position takes span 2.
            case 1:
                return 2;
            case 2:
                // Two items: positions 0 and 3 take span 1, the rest span 2.
                if (pos == 0 || pos == 3) {
                    return 1;
                } else {
                    return 2;
                }
            case 3:
                return 2;
            case 4:
                if ((pos == 0) || (pos == 3) || (pos == 4) || (pos == 7)) {
                    return 1;
                } else {
                    return 2;
                }
            case 5:
                // Five items: positions 0 to 2 take span 2, then 3 and 6 take span 1.
                if (pos >= 0 && pos <= 2) {
                    return 2;
                }

                if ((pos == 3) || (pos == 6)) {
                    return 1;
                } else {
                    return 2;
                }
            default:
                // Six or more items, or none, use the fragment's span count for every position.
                return ActionListFragment.getSpanCount(fragment);
        }
    }
}
