// Stand-in for com.ncapdevi:frag-nav (FragNavTransactionOptions), which no registry serves here;
// only the members the app calls, written from its callers.
package com.ncapdevi.fragnav;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Options of one fragment transaction: shared elements and whether state loss is allowed.
 */
public class FragNavTransactionOptions {

    public static final Companion Companion = new Companion();

    public final List<Pair<View, String>> sharedElements;
    public final boolean allowStateLoss;
    public final boolean sharedElementsEnabled;
    public final int enterAnimation;
    public final int exitAnimation;
    public final int popEnterAnimation;
    public final int popExitAnimation;

    private FragNavTransactionOptions(Builder builder) {
        this.sharedElements = builder.sharedElements;
        this.allowStateLoss = builder.allowStateLoss;
        this.sharedElementsEnabled = builder.sharedElementsEnabled;
        this.enterAnimation = builder.enterAnimation;
        this.exitAnimation = builder.exitAnimation;
        this.popEnterAnimation = builder.popEnterAnimation;
        this.popExitAnimation = builder.popExitAnimation;
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder newBuilder() {
            return new Builder();
        }
    }

    public static final class Builder {
        private final List<Pair<View, String>> sharedElements = new ArrayList<>();
        private boolean allowStateLoss;
        private boolean sharedElementsEnabled = true;
        private int enterAnimation;
        private int exitAnimation;
        private int popEnterAnimation;
        private int popExitAnimation;

        /**
         * When false, the shared elements added are not used for the transaction.
         */
        public Builder setSharedElementsEnabled(boolean enabled) {
            this.sharedElementsEnabled = enabled;
            return this;
        }

        public Builder setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
            this.enterAnimation = enter;
            this.exitAnimation = exit;
            this.popEnterAnimation = popEnter;
            this.popExitAnimation = popExit;
            return this;
        }

        public Builder allowStateLoss(boolean allow) {
            this.allowStateLoss = allow;
            return this;
        }

        public Builder addSharedElement(Pair<View, String> element) {
            sharedElements.add(element);
            return this;
        }

        public FragNavTransactionOptions build() {
            return new FragNavTransactionOptions(this);
        }
    }
}
