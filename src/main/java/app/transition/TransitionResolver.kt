package app.transition

/**
 * Resolves the transition to use for the given [TransitionOptions].
 */

interface TransitionResolver {
    /**
     * @throws UnsupportedOperationException if the transition can't be handled.
     *
     * @return the resolved transition
     */
    @Throws(UnsupportedOperationException::class)
    fun resolveTransition(transition: Int, options: TransitionOptions): Int
}
