/*
 * Listener that receives an integer action code plus optional TransitionOptions.
 */
package app.transition

interface TabSelectListener {
    fun onTransitionChanged(action: Int,options: TransitionOptions?)
}
