/*
 * Waits 100 ms, then emits a single ViewedHistoryTab built from its constructor defaults to the
 * given collector.
 */
package app.data.source

import app.model.PlanListTab
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class EmptyViewedHistoryPlansEmitter {

    suspend operator fun invoke(
        collector: FlowCollector<PlanListTab.ViewedHistoryTab>
    ) {
        delay(100L)
        collector.emit(
            PlanListTab.ViewedHistoryTab()
        )
    }
}
