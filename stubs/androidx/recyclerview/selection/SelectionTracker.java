// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry): the members the chat screens call.
// A long press on a row starts a selection; while a selection exists, a tap toggles the row under it.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionTracker<K> {

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    public abstract boolean clearSelection();

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate;

        /**
         * selectionId and storage are dropped here, so no selection is saved or restored. The
         * library keys its saved instance state with them.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        /**
         * keyProvider is not passed on, so keys are never mapped to positions; the library uses it
         * for that.
         */
        public SelectionTracker<K> build() {
            return new DefaultTracker<>(recyclerView, detailsLookup, predicate);
        }
    }

    static final class DefaultTracker<K> extends SelectionTracker<K> {
        private final Selection<K> selection = new Selection<>();
        private final List<SelectionObserver<K>> observers = new ArrayList<>();
        private final SelectionPredicate<K> predicate;
        private final RecyclerView recyclerView;

        DefaultTracker(RecyclerView recyclerView, ItemDetailsLookup<K> lookup, SelectionPredicate<K> predicate) {
            this.recyclerView = recyclerView;
            this.predicate = predicate;
            GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
                    if (details != null && details.getSelectionKey() != null) {
                        toggle(details.getSelectionKey());
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
                    if (hasSelection() && details != null && details.getSelectionKey() != null) {
                        toggle(details.getSelectionKey());
                        return true;
                    }
                    return false;
                }
            });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    return detector.onTouchEvent(e) && hasSelection();
                }
            });
        }

        private void toggle(K key) {
            if (isSelected(key)) {
                deselect(key);
            } else {
                select(key);
            }
        }

        private void changed(K key, boolean selected) {
            for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
                observer.onItemStateChanged(key, selected);
            }
            for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
                observer.onSelectionChanged();
            }
            if (recyclerView.getAdapter() != null) {
                // Redraws the whole list for each changed key, where the library notifies only
                // that item's position with a selection payload.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public void addObserver(SelectionObserver<K> observer) {
            observers.add(observer);
        }

        @Override
        public boolean hasSelection() {
            return !selection.isEmpty();
        }

        @Override
        public Selection<K> getSelection() {
            return selection;
        }

        @Override
        public boolean isSelected(K key) {
            return key != null && selection.contains(key);
        }

        @Override
        public boolean select(K key) {
            if (key == null || selection.contains(key) || (predicate != null && !predicate.canSetStateForKey(key, true))) {
                return false;
            }
            if (predicate != null && !predicate.canSelectMultiple()) {
                clearSelection();
            }
            selection.keys.add(key);
            changed(key, true);
            return true;
        }

        @Override
        public boolean deselect(K key) {
            if (key == null || !selection.contains(key) || (predicate != null && !predicate.canSetStateForKey(key, false))) {
                return false;
            }
            selection.keys.remove(key);
            changed(key, false);
            return true;
        }

        @Override
        public boolean clearSelection() {
            if (selection.isEmpty()) {
                return false;
            }
            for (K key : new ArrayList<>(selection.keys)) {
                selection.keys.remove(key);
                changed(key, false);
            }
            return true;
        }
    }
}
