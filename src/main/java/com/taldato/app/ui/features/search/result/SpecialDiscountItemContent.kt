/*
 * Renders the special-discount section of the search results as a lazy-list item: up to three
 * discounted plans, a "see more" link when more exist, then the results heading. Nothing is drawn
 * when the section is hidden or isGotoCoupon is set. The stored callbacks go straight to the plan
 * list and the link.
 */
package com.taldato.app.ui.features.search.result

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.SpecialDiscount
import com.taldato.app.ui.components.Label2
import com.taldato.app.ui.components.IconText
import com.taldato.app.ui.features.theme.LabelColor
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder

class SpecialDiscountItemContent(
    private val isShowSpecialDiscount: Boolean,
    private val isGotoCoupon: Boolean,
    private val specialDiscount: SpecialDiscount,
    private val favorites: Map<String, Boolean>,
    private val loginStatus: LoginStatus,
    private val isPlanLoading: Boolean,
    private val onClickPlan: (String) -> Unit,
    private val onSpecialDiscountPlanDisplayed: () -> Unit,
    private val onChangeFavorite: (planId: String, isFavorite: Boolean) -> Unit,
    private val isLoading: Boolean,
    private val onClickSpecialDiscountPlanMore: () -> Unit
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        // Both conditions must hold; if either fails, the item is empty, heading included.
        if (isShowSpecialDiscount && !isGotoCoupon) {
            // take(3) copes with shorter lists, so one or two plans show as they are; with five
            // plans, the first three show.
            SpecialDiscountPlanList(specialDiscount.plans.take(3), favorites, loginStatus, isPlanLoading, onClickPlan, onSpecialDiscountPlanDisplayed, onChangeFavorite)
            // Only three plans are listed; offer a link to the rest when there are more
            if (specialDiscount.plans.size >= 4) {
                // Arrangement.End pushes the link to the right edge inside the 24dp side padding.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The 64dp bottom padding comes before clickable, so only the text and chevron
                    // respond to taps.
                    IconText(
                        modifier = Modifier.padding(bottom = 64.dp).clickable { onClickSpecialDiscountPlanMore() },
                        rightIcon = com.taldato.app.R.drawable.ic_outline_chevron_right_normal,
                        text = "もっと見る",
                        fontSize = 16.sp,
                        textColor = LabelColor.Light.primary
                    )
                }
            }
            // A fading placeholder covers the heading while isLoading is true, separate from the
            // isPlanLoading passed to the plan list.
            Label2(
                "検索結果",
                modifier = Modifier
                    .padding(start = 24.dp, bottom = 12.dp)
                    .placeholder(visible = isLoading, highlight = PlaceholderHighlight.fade())
            )
        }
    }
}
