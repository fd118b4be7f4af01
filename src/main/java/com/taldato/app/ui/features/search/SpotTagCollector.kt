/*
 * Receives the spots loaded for one tag and swaps them into that position of spotTags, keeping the
 * tag's id and title, then clears the loading flag.
 */
package com.taldato.app.ui.features.search

import com.taldato.app.model.SpotTag
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SpotTagCollector(
	private val viewModel: SearchViewModel,
	private val tagPosition: Int
) : FlowCollector<SpotTag> {
	override suspend fun emit(value: SpotTag) {
		// If tagPosition is outside spotTags, no entry changes but isTagLoading still becomes
		// false.
		viewModel._uiState.update {
			it.copy(
				spotTags = it.spotTags
					.mapIndexed { index, spotTag ->
						if (index == tagPosition) {
							// 対象タグのスポットを取得結果で差し替える
							SpotTag(
								tagId = spotTag.tagId,
								title = spotTag.title,
								spots = value.spots,
								nextPageToken = value.nextPageToken
							)
						} else {
							spotTag
						}
					},
				isTagLoading = false
			)
		}
	}
}
