/*
 * Binds one leisure to a click callback, giving a no-argument action that passes it on.
 */
package app.ui.section

import com.taldato.asoviewapp.models.ListRankingLeisuresResponseLeisure

class LeisureClickAction(
    private val onClick: (ListRankingLeisuresResponseLeisure) -> Unit,
    private val leisure: ListRankingLeisuresResponseLeisure
) : () -> Unit {
    override fun invoke() {
        onClick(leisure)
    }
}
