package app.ui.section

import com.taldato.asoviewapp.models.ListPersonasResponsePersona

/**
 * A persona tab's position paired with its persona, as the tab contents and their analytics take it.
 */
typealias IndexWithPersona = Pair<Int, ListPersonasResponsePersona>
