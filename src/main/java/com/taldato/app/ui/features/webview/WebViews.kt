/*
 * Holds web view constants; the regex matches ticket or pln plus digits.
 */
package com.taldato.app.ui.features.webview

class WebViews {

    companion object {
        const val ALLOWED_INTENT_FLAGS = 1007171600
        const val PLAN_CODE_REGEX = "ticket[0-9]+|pln[0-9]+"
        const val TAG = "WebViews"
    }
}
