/*
 * Holds transition settings (shared-element view/name pairs, enter, exit and pop animation ints,
 * style, breadcrumb titles, back-stack and reordering flags) assembled by a nested Builder.
 * Callers take a Builder from newBuilder(), chain setters, then call build(), whose private
 * constructor copies each builder value at that moment. Unset values keep the defaults 0, null or
 * false.
 */
package app.transition

import android.view.View

class TransitionOptions private constructor(builder: Builder) {
    /**
     * Same list instance as the builder's, so elements added to that builder after build() also
     * appear here.
     */
    val sharedElements: List<Pair<View, String?>>
    val transition: Int
    val enterAnim: Int
    val exitAnim: Int
    val popEnterAnim: Int
    val popExitAnim: Int
    val transitionStyle: Int
    val breadCrumbTitle: String?
    val breadCrumbShortTitle: String?
    val addToBackStack: Boolean
    val reorderingAllowed: Boolean
    class Builder {
        var enterAnim = 0
            private set
        var exitAnim = 0
            private set
        var popEnterAnim = 0
            private set
        var popExitAnim = 0
            private set
        var transitionStyle = 0
            private set
        var breadCrumbTitle: String? = null
            private set
        var breadCrumbShortTitle: String? = null
            private set
        var addToBackStack = false
            private set
        /**
         * Unlike its neighbours, this one has a public setter, so callers can assign it directly
         * before build().
         */
        var reorderingAllowed = false
        var transition = 0
            private set
        val sharedElements: MutableList<Pair<View, String?>>
        fun addSharedElement(element: Pair<View, String?>): Builder {
            sharedElements.add(element)
            return this
        }

        /**
         * Stores the pop pair here and delegates the rest, so (1, 2, 3, 4) gives enterAnim 1,
         * exitAnim 2, popEnterAnim 3, popExitAnim 4.
         */
        fun setCustomAnimations(enter: Int, exit: Int, popEnter: Int, popExit: Int): Builder {
            popEnterAnim = popEnter
            popExitAnim = popExit
            setEnterAndExit(enter, exit)
            return this
        }

        /**
         * Leaves the pop animations as they were.
         */
        fun setEnterAndExit(enter: Int, exit: Int): Builder {
            enterAnim = enter
            exitAnim = exit
            return this
        }

        fun build(): TransitionOptions {
            return TransitionOptions(this)
        }

        init {
            sharedElements = ArrayList()
        }
    }

    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    init {
        sharedElements = builder.sharedElements
        transition = builder.transition
        enterAnim = builder.enterAnim
        exitAnim = builder.exitAnim
        popEnterAnim = builder.popEnterAnim
        popExitAnim = builder.popExitAnim
        transitionStyle = builder.transitionStyle
        breadCrumbTitle = builder.breadCrumbTitle
        breadCrumbShortTitle = builder.breadCrumbShortTitle
        addToBackStack = builder.addToBackStack
        reorderingAllowed = builder.reorderingAllowed
    }
}
