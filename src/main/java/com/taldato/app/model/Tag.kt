package com.taldato.app.model

/**
 * A tab of a plan pager: its id and the title shown on the tab.
 */
data class Tag(val tagId: TagId, val title: String)
