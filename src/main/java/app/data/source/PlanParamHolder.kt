/*
 * Mutable holder for a search condition and an enabled flag; updateParam replaces only the
 * condition.
 */
package app.data.source

import app.search.SearchCondition

class PlanParamHolder {
    var param: SearchCondition? = null
    var enabled: Boolean = false

    fun updateParam(newParam: SearchCondition) {
        param = newParam
    }
}
