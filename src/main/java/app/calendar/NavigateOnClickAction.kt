/*
 * Callable object that passes the item's navigation value, plus NavigateOptions built from the
 * controller, to k.
 */
package app.calendar

import p3.j_2

class NavigateOnClickAction(
    private val controller:j_2, private val state:NavigationItem):() -> Unit{
    override fun invoke() {
        controller.k(
            state.navigation,
            NavigateOptions(controller))
    }
}
