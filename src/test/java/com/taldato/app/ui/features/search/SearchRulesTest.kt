package com.taldato.app.ui.features.search

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.taldato.app.Backend
import com.taldato.app.data.Result
import com.taldato.app.data.source.DefaultAppRepository
import com.taldato.app.data.source.DefaultNavigationRepository
import com.taldato.app.di.Api
import com.taldato.app.model.SearchCondition
import com.taldato.app.model.SearchedCondition
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules search's inputs rest on: the stored history of searches and the keyword length that asks for suggestions. */
@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val repository = DefaultAppRepository(context)

    private fun searched(place: String, day: Int) = SearchedCondition(
        SearchCondition(null, null, "place:$place", null, "2027-01-%02d".format(day), null, null, null, null), place, null
    )

    @Test
    fun historyKeeps15NewestFirstWithoutDuplicatesShownBy3PlacesOf5() = runBlocking {
        // 16 searches, oldest first: the first one falls out of the 15 kept.
        val saved = listOf(searched("横浜", 1)) + (2..7).map { searched("箱根", it) } +
            (8..12).map { searched("沖縄", it) } + (13..16).map { searched("横浜", it) }
        saved.forEach { repository.saveSearchedCondition(it) }
        assertEquals(
            listOf(
                (16 downTo 13).map { searched("横浜", it) },
                (12 downTo 8).map { searched("沖縄", it) },
                (7 downTo 3).map { searched("箱根", it) },
            ),
            repository.getSearchedConditions().conditions,
        )
        // Searching a kept condition again moves it to the front, once.
        repository.saveSearchedCondition(searched("沖縄", 8))
        assertEquals(
            listOf(
                listOf(searched("沖縄", 8)) + (12 downTo 9).map { searched("沖縄", it) },
                (16 downTo 13).map { searched("横浜", it) },
                (7 downTo 3).map { searched("箱根", it) },
            ),
            repository.getSearchedConditions().conditions,
        )
    }

    @Test
    fun onlyKeywordsOf2To20CharactersAskTheBackendForSuggestions() = runBlocking {
        Backend.start()
        Backend.stop()
        val navigation = DefaultNavigationRepository(Api.client, repository, context)
        // With the backend gone, a keyword that is asked for fails; one that isn't answers no suggestions.
        for (keyword in listOf("横", "x".repeat(21))) {
            val result = navigation.getSearchKeywords(keyword, null)
            assertEquals(keyword, emptyList<Any>(), (result as Result.Success).data.keywords)
        }
        for (keyword in listOf("横浜", "x".repeat(20))) {
            assertTrue(keyword, navigation.getSearchKeywords(keyword, null) is Result.Error)
        }
    }
}
