/*
 * Runs MainActivity under Robolectric in three stages: optional taps, a wall-clock wait during
 * which the Compose clock is advanced in step, then a walk of the semantics tree for its texts and
 * a draw of the window to a PNG. The system properties start.taps, start.seconds and
 * start.screenshot steer the stages; each has a default, so the run works without them.
 */
package com.taldato.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import com.taldato.app.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android would (MainActivity under Robolectric), prints the texts of the first
 * screen and saves a screenshot. Not a test: build/start runs it against the stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStart {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Taps these texts in order first, as a user would (e.g. through the first start's onboarding).
        System.getProperty("start.taps", "").split("|").filter { it.isNotBlank() }.forEach {
            // Each tap first waits for its text, up to waitFor's default 15 seconds; a text that
            // never appears fails the run before any later tap.
            rule.waitFor(hasText(it))
            rule.onNodeWithText(it).performClick()
        }
        // start.seconds must parse as a whole number, or toLong throws; the default 5 gives a 5000
        // ms window.
        val seconds = System.getProperty("start.seconds", "5").toLong()
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            // Advancing the Compose clock with each sleep lets animations and delayed effects move
            // on while real time passes; 5 seconds gives about 50 steps of 100 ms.
            rule.mainClock.advanceTimeBy(100)
            Thread.sleep(100)
        }
        rule.waitForIdle()
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            // Texts are collected depth first in tree order; content descriptions are bracketed to
            // tell them apart from visible text.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "[$it]" }
            node.children.forEach(::walk)
        }
        // The unmerged tree keeps each child's own text instead of folding it into its parent's
        // node.
        walk(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        println("=== The first screen shows ===")
        texts.forEach(::println)
        val view = rule.activity.window.decorView
        // The xhdpi qualifier gives 2 pixels per dp, so the 360dp width becomes 720 pixels in the
        // bitmap.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        val file = File(System.getProperty("start.screenshot", "target/start/screen.png"))
        file.parentFile?.mkdirs()
        // The quality argument has no effect for PNG, which is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== Screenshot: ${file.absolutePath} ===")
    }
}
