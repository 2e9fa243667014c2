// Stand-in for com.ncapdevi:frag-nav (FragNavController), which no registry serves here; only the
// members the app calls, written from its callers (the dashboard's tab navigation).
package com.ncapdevi.fragnav;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ncapdevi.fragnav.tabhistory.NavigationStrategy;
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Keeps one stack of fragments per tab in one container. Switching tab hides the top fragment of
 * the old tab and shows (or creates, through the RootFragmentListener) the top of the new one;
 * push and pop work on the current tab's stack.
 */
public class FragNavController {

    public interface RootFragmentListener {
        int getNumberOfRootFragments();

        Fragment getRootFragment(int index);
    }

    public interface TransactionListener {
        void onTabTransaction(Fragment fragment, int index);

        void onFragmentTransaction(Fragment fragment, TransactionType transactionType);
    }

    public enum TransactionType {
        PUSH, POP, REPLACE
    }

    public static final int DETACH = 0;
    public static final int HIDE = 1;
    public static final int REMOVE = 2;

    private static final String STATE_TAB = "fragnav_current_tab";
    private static final String STATE_STACK = "fragnav_stack_";
    private static final String STATE_COUNTER = "fragnav_counter";

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<ArrayList<String>> stacks = new ArrayList<>();
    private RootFragmentListener rootFragmentListener;
    private TransactionListener transactionListener;
    private FragNavLogger logger;
    private NavigationStrategy navigationStrategy;
    private FragNavTransactionOptions defaultOptions;
    private boolean createEager;
    private boolean saveStates = true;
    private int startIndex;
    private int hideStrategy = DETACH;
    private int currentTab = -1;
    private int tagCounter;

    public FragNavController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setRootFragmentListener(RootFragmentListener listener) {
        this.rootFragmentListener = listener;
    }

    public void setTransactionListener(TransactionListener listener) {
        this.transactionListener = listener;
    }

    public void setCreateEager(boolean createEager) {
        this.createEager = createEager;
    }

    public void setFragNavLogger(FragNavLogger logger) {
        this.logger = logger;
    }

    public void setDefaultTransactionOptions(FragNavTransactionOptions options) {
        this.defaultOptions = options;
    }

    /**
     * When false, onSaveInstanceState keeps nothing, so a recreated host starts afresh.
     */
    public void setSaveStates(boolean saveStates) {
        this.saveStates = saveStates;
    }

    /**
     * The tab restoreState falls back to when the index it is given is out of range.
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setFragmentHideStrategy(int strategy) {
        this.hideStrategy = strategy;
    }

    public void setNavigationStrategy(NavigationStrategy strategy) {
        this.navigationStrategy = strategy;
    }

    public int getCurrentStackIndex() {
        return currentTab;
    }

    /**
     * Starts the navigation at the given tab. With a saved state (from onSaveInstanceState) the
     * stacks of the restored fragments are taken back; otherwise every fragment in the container is
     * removed and the tab starts from its root.
     */
    public void restoreState(int index, Bundle savedInstanceState) {
        int count = rootFragmentListener != null ? rootFragmentListener.getNumberOfRootFragments() : 0;
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_TAB)
                && restoreStacks(savedInstanceState, count)) {
            return;
        }
        // Starting afresh clears the container, also of fragments an earlier controller added.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null && fragment.getId() == containerId) {
                transaction.remove(fragment);
            }
        }
        commit(transaction, defaultOptions);
        stacks.clear();
        for (int i = 0; i < count; i++) {
            stacks.add(new ArrayList<String>());
        }
        if (navigationStrategy instanceof UniqueTabHistoryStrategy) {
            ((UniqueTabHistoryStrategy) navigationStrategy).clear();
        }
        currentTab = -1;
        if (createEager) {
            for (int i = 0; i < count; i++) {
                if (i != index) {
                    addRoot(i, false);
                }
            }
        }
        if (count > 0) {
            int tab = index >= 0 && index < count ? index : startIndex;
            switchTab(Math.min(Math.max(tab, 0), count - 1));
        }
    }

    private boolean restoreStacks(Bundle state, int count) {
        stacks.clear();
        for (int i = 0; i < count; i++) {
            ArrayList<String> stack = state.getStringArrayList(STATE_STACK + i);
            ArrayList<String> found = new ArrayList<>();
            if (stack != null) {
                for (String tag : stack) {
                    if (fragmentManager.findFragmentByTag(tag) != null) {
                        found.add(tag);
                    }
                }
            }
            stacks.add(found);
        }
        tagCounter = state.getInt(STATE_COUNTER, 0);
        int tab = state.getInt(STATE_TAB, 0);
        if (tab < 0 || tab >= count) {
            return false;
        }
        currentTab = tab;
        if (stacks.get(tab).isEmpty()) {
            currentTab = -1;
            switchTab(tab);
        }
        return true;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (!saveStates) {
            return;
        }
        outState.putInt(STATE_TAB, currentTab);
        outState.putInt(STATE_COUNTER, tagCounter);
        for (int i = 0; i < stacks.size(); i++) {
            outState.putStringArrayList(STATE_STACK + i, stacks.get(i));
        }
    }

    /**
     * Shows the top fragment of the tab, creating the tab's root when its stack is empty.
     */
    public void switchTab(int index) {
        if (index < 0 || index >= stacks.size()) {
            throw new IndexOutOfBoundsException("Tab index " + index + " is out of range");
        }
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideCurrent(transaction);
        currentTab = index;
        Fragment fragment;
        ArrayList<String> stack = stacks.get(index);
        if (stack.isEmpty()) {
            fragment = rootFragmentListener.getRootFragment(index);
            String tag = newTag(index);
            transaction.add(containerId, fragment, tag);
            stack.add(tag);
        } else {
            fragment = fragmentManager.findFragmentByTag(stack.get(stack.size() - 1));
            if (fragment != null) {
                show(transaction, fragment);
            }
        }
        commit(transaction, defaultOptions);
        if (navigationStrategy instanceof UniqueTabHistoryStrategy) {
            ((UniqueTabHistoryStrategy) navigationStrategy).onTabSwitched(index);
        }
        if (transactionListener != null) {
            transactionListener.onTabTransaction(fragment, index);
        }
    }

    /**
     * Pops the current tab back to its root fragment.
     */
    public void resetCurrentTab() {
        if (currentTab < 0) {
            return;
        }
        ArrayList<String> stack = stacks.get(currentTab);
        if (stack.size() <= 1) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        while (stack.size() > 1) {
            Fragment fragment = fragmentManager.findFragmentByTag(stack.remove(stack.size() - 1));
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        Fragment root = fragmentManager.findFragmentByTag(stack.get(0));
        if (root != null) {
            show(transaction, root);
        }
        commit(transaction, defaultOptions);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(root, TransactionType.POP);
        }
    }

    public void pushFragment(Fragment fragment, FragNavTransactionOptions options) {
        if (fragment == null || currentTab < 0) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FragNavTransactionOptions used = options != null ? options : defaultOptions;
        if (used != null && (used.enterAnimation != 0 || used.exitAnimation != 0)) {
            transaction.setCustomAnimations(used.enterAnimation, used.exitAnimation, used.popEnterAnimation, used.popExitAnimation);
        }
        if (used != null && used.sharedElementsEnabled) {
            for (Pair<View, String> element : used.sharedElements) {
                if (element.getFirst() != null && element.getSecond() != null) {
                    transaction.addSharedElement(element.getFirst(), element.getSecond());
                }
            }
        }
        hideCurrent(transaction);
        String tag = newTag(currentTab);
        transaction.add(containerId, fragment, tag);
        stacks.get(currentTab).add(tag);
        commit(transaction, used);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(fragment, TransactionType.PUSH);
        }
    }

    /**
     * Pops the top fragment of the current tab. At a tab's root, the tab history (when the
     * strategy keeps one) goes back to the previous tab. Returns false when there was nothing to
     * go back to, so the host can close.
     */
    public boolean popFragment() {
        if (currentTab < 0) {
            return false;
        }
        ArrayList<String> stack = stacks.get(currentTab);
        if (stack.size() > 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment top = fragmentManager.findFragmentByTag(stack.remove(stack.size() - 1));
            if (top != null) {
                transaction.remove(top);
            }
            Fragment below = fragmentManager.findFragmentByTag(stack.get(stack.size() - 1));
            if (below != null) {
                show(transaction, below);
            }
            commit(transaction, defaultOptions);
            if (transactionListener != null) {
                transactionListener.onFragmentTransaction(below, TransactionType.POP);
            }
            return true;
        }
        if (navigationStrategy instanceof UniqueTabHistoryStrategy) {
            UniqueTabHistoryStrategy strategy = (UniqueTabHistoryStrategy) navigationStrategy;
            int previous = strategy.popTab();
            if (previous >= 0 && previous < stacks.size()) {
                switchTab(previous);
                strategy.switchController.onTabSelected(previous, defaultOptions);
                return true;
            }
        }
        return false;
    }

    public boolean isRootFragment() {
        return currentTab < 0 || stacks.get(currentTab).size() <= 1;
    }

    public Fragment getCurrentFrag() {
        if (currentTab < 0 || currentTab >= stacks.size()) {
            return null;
        }
        ArrayList<String> stack = stacks.get(currentTab);
        if (stack.isEmpty()) {
            return null;
        }
        return fragmentManager.findFragmentByTag(stack.get(stack.size() - 1));
    }

    private void addRoot(int index, boolean visible) {
        if (!stacks.get(index).isEmpty()) {
            return;
        }
        Fragment fragment = rootFragmentListener.getRootFragment(index);
        String tag = newTag(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment, tag);
        if (!visible) {
            hide(transaction, fragment);
        }
        stacks.get(index).add(tag);
        commit(transaction, defaultOptions);
    }

    private void hideCurrent(FragmentTransaction transaction) {
        Fragment current = getCurrentFrag();
        if (current != null) {
            hide(transaction, current);
        }
    }

    /**
     * REMOVE falls through to detach here, while the library's REMOVE strategy removes the
     * fragment from the FragmentManager instead of detaching it.
     */
    private void hide(FragmentTransaction transaction, Fragment fragment) {
        if (hideStrategy == HIDE) {
            transaction.hide(fragment);
        } else {
            transaction.detach(fragment);
        }
    }

    private void show(FragmentTransaction transaction, Fragment fragment) {
        if (hideStrategy == HIDE) {
            transaction.show(fragment);
        } else {
            transaction.attach(fragment);
        }
    }

    private String newTag(int tab) {
        tagCounter++;
        return "fragnav_" + tab + "_" + tagCounter;
    }

    private void commit(FragmentTransaction transaction, FragNavTransactionOptions options) {
        try {
            if (options != null && options.allowStateLoss) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
            fragmentManager.executePendingTransactions();
        } catch (RuntimeException e) {
            if (logger != null) {
                logger.onError("Fragment transaction failed", e);
            } else {
                throw e;
            }
        }
    }
}
