package com.taldato.app.ui.features.search

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.taldato.app.ui.MainActivity
import com.taldato.app.loadedUrl
import com.taldato.app.waitFor
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** Drives the search route as a user does, on the backend stand-in's data (stubs/backend/data.json). */
internal class SearchDriver(private val rule: ComposeTestRule) {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val launched = mutableListOf<ActivityScenario<MainActivity>>()

    /** Closes the activities this driver started, so none lives on into the next test. */
    fun close() = launched.forEach { it.close() }

    /** Starts the app on Top and taps its "検索": the full destination input. */
    fun openFromTop(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java).also { launched += it }
        rule.waitFor(hasText("検索"))
        rule.onNodeWithText("検索").performClick()
        rule.waitFor(hasText("現在地周辺"))
        return scenario
    }

    /**
     * Opens the app's search link (leisureapp://www.leisure.example/search/?query) in a task of its own, as a
     * browser or a notification does: the nav graph puts Top beneath the search.
     */
    fun openLink(query: String): ActivityScenario<MainActivity> = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse("leisureapp://www.leisure.example/search/?$query"), context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    ).also { launched += it }

    /** Waits for the results' search box to show all of [conditions] (destination, leisure, date, people). */
    fun waitForSearchBox(vararg conditions: String) {
        conditions.forEach { rule.waitFor(hasText(it)) }
        rule.waitFor(hasText("すべて") or hasText("超特割！", substring = true) or hasText("スポット") or hasText("検索結果はありません"))
    }

    /** The screen's vertical list (results of the shown tab, the input's list, the calendar). */
    fun list(): SemanticsNodeInteraction =
        rule.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))

    /** Scrolls the list to a node matching [matcher], waiting while the list is still loading. */
    fun scrollTo(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        rule.waitUntil(15_000) { runCatching { list().performScrollToNode(matcher) }.isSuccess }
        return rule.onNode(matcher)
    }

    /** A node showing exactly [text] alone (a header, not a card that also names it). */
    fun only(text: String) = SemanticsMatcher("only text '$text'") {
        it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(text)
    }

    fun byId(id: Int) = SemanticsMatcher("node $id") { it.id == id }

    /** The name of the first area the shown results list (its first item is the discount block). */
    fun firstBase(): String = list().performScrollToIndex(1).let { bases().map { it.getString("baseName") } }
        .mapNotNull { name -> rule.onAllNodes(only(name)).fetchSemanticsNodes().firstOrNull()?.let { name to it.boundsInRoot.top } }
        .minBy { it.second }.first

    /** The buttons of the people input, in order: close, adults −, adults +, children −, children +, search. */
    fun peopleButtons() = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))

    fun textColor(node: SemanticsNodeInteraction): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.first().layoutInput.style.color
    }

    /** The URL the app's web view last loaded, or null while none is shown. */
    fun loadedUrl(scenario: ActivityScenario<MainActivity>): String? {
        var url: String? = null
        scenario.onActivity { url = it.loadedUrl() }
        return url
    }

    fun pressBack(scenario: ActivityScenario<MainActivity>) {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    companion object {
        val data = JSONObject(File("stubs/backend/data.json").readText())

        private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

        private fun tree(key: String): List<JSONObject> {
            fun flat(nodes: List<JSONObject>): List<JSONObject> = nodes.flatMap { listOf(it) + flat(it.getJSONArray("children").objects()) }
            return flat(data.getJSONArray(key).objects())
        }

        /** Display names of the data's places, leisures, plans and areas (bases), by their names. */
        fun place(name: String): String = tree("destinations").first { it.getString("name") == name }.getString("displayName")
        fun leisure(name: String): String = tree("leisures").first { it.getString("name") == name }.getString("displayName")
        fun plan(name: String): String = data.getJSONArray("plans").objects().first { it.getString("name") == name }.getString("planName")
        fun base(name: String): String = data.getJSONArray("bases").objects().first { it.getString("name") == name }.getString("baseName")
        fun spot(name: String): String = data.getJSONArray("spots").objects().first { it.getString("name") == name }.getString("spotName")
        fun plans(): List<JSONObject> = data.getJSONArray("plans").objects()
        fun bases(): List<JSONObject> = data.getJSONArray("bases").objects()
    }
}
