/*
 * Wraps a base click so that the caller's onClickBase runs first and the tapped base is then
 * logged as a selected category item.
 */
package app.ui.section

import app.analytics.logSelectItemInCategory as logSelectRecommendBase
import app.model.RecommendBase
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics

class PersonaTabItemClickHandler(
    private val onClickBase: (String) -> Unit,
    private val contents: List<RecommendBase>,
    private val index: Int,
    private val analytics: FirebaseAnalytics,
    private val categoryId: String,
    private val categoryName: String,
    private val member: Member?,
    private val sectionIndex: Int
) : (String) -> Unit {

    override fun invoke(base: String) {
        onClickBase(base)
        // The logged code comes from contents[index], fixed at construction, not from the base
        // string passed in; an index outside contents throws here, after onClickBase has already
        // run.
        val baseCode = contents[index].baseCode
        analytics.logSelectRecommendBase(baseCode, index, categoryId, categoryName, member, sectionIndex)
    }
}
