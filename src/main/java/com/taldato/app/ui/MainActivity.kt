/*
 * This single activity shows the Compose app and drives an update check. The check runs once on
 * create and again on every resume. Each activity result's request and result codes are passed to
 * UpdateChecker along with the activity.
 */
package com.taldato.app.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.taldato.app.ui.util.UpdateChecker
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UpdateChecker.check(this)
        setContent { TaldatoApp() }
    }

    override fun onResume() {
        super.onResume()
        UpdateChecker.recheck(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UpdateChecker.onResult(requestCode, resultCode, this)
    }
}
