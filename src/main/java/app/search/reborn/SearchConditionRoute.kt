package app.search.reborn

import androidx.navigation.NavController

/**
 * Helper method for starting one of the screens in this feature.
 */
fun NavController.navigateToSearchCondition(
    personaId: Int?
) {
    navigate(route = searchConditionRoute(personaId))
}

private fun searchConditionRoute(
    personaId: Int?
): String {
    // selectedPersona is added only for a non-null id: 3 gives
    // "search_condition_route?selectedPersona=3", null leaves a bare trailing "?".
    val params = mutableMapOf<String, String>().also { params ->
        personaId?.let { params["selectedPersona"] = personaId.toString() }
    }
    // Query string of the form key1=value1&key2=value2
    return "search_condition_route?" + params.map { (key, value) -> "$key=$value" }.joinToString("&")
}
