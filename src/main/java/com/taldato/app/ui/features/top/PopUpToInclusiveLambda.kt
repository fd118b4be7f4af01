/*
 * Pop-up-to option that also removes the target route from the back stack.
 */
package com.taldato.app.ui.features.top

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveLambda : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
            builder.inclusive = true
    }
}
