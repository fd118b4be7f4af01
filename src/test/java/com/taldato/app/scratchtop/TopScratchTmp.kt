package com.taldato.app.scratchtop

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasScrollAction
import com.taldato.app.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class TopScratchTmp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun idle(s: Int = 3) {
        val end = System.currentTimeMillis() + s * 1000
        while (System.currentTimeMillis() < end) { rule.mainClock.advanceTimeBy(100); Thread.sleep(100) }
        rule.waitForIdle()
    }
    private fun dump(tag: String) {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "[$it]" }
            node.children.forEach(::walk)
        }
        walk(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        println("=== $tag === " + texts.joinToString(" | "))
    }

    @Test
    fun top() {
        idle(2)
        rule.onNodeWithText("次へ").performClick()
        idle(4)
        dump("top")
        rule.onNodeWithText("年末年始の営業について").performClick()
        idle(2)
        dump("announcement")
        androidx.test.espresso.Espresso.pressBack()
        idle(2)
        dump("after back")
        val lists = rule.onAllNodes(androidx.compose.ui.test.hasScrollToNodeAction())
        for (i in 0 until lists.fetchSemanticsNodes().size) {
            runCatching { lists[i].performScrollToNode(androidx.compose.ui.test.hasText("のあそびを探す", substring = true)) }
        }
        idle(2)
        dump("scrolled")
        rule.onAllNodesWithText("のあそびを探す", substring = true).onFirst().performClick()
        idle(3)
        dump("after location link")
    }
}
