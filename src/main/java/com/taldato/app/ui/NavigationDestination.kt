/*
 * Implementers supply one read-only route string; nothing else is required by this contract.
 */
package com.taldato.app.ui

interface NavigationDestination {
    val route: String
}
