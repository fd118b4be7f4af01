/*
 * Holds helpers for building event parameter lists. joinParam packs a list of strings into one
 * comma-joined StringValue. addMemberParams appends persona and then city from a member to a list
 * the caller owns, and skips a null member or field.
 */
package app.analytics

import com.taldato.asoviewapp.models.Member

class MemberAnalytics {

    companion object MemberParamBuilder {
        fun joinParam(param: AnalyticsParam, list: List<String>): Pair<AnalyticsParam, AnalyticsValue> {
            // For example, the list of "a" and "b" becomes the single value "a,b".
            return param to AnalyticsValue.StringValue(list.joinToString(","))
        }

        fun addMemberParams(member: Member?, params: MutableList<Pair<AnalyticsParam, AnalyticsValue>>) {
            member?.let {
                it.persona?.let { persona ->
                    params.add(AnalyticsParam.PERSONA to AnalyticsValue.IntValue(persona.toInt()))
                }
                it.city?.let { city ->
                    params.add(AnalyticsParam.CITY_CODE to AnalyticsValue.StringValue(city))
                }
            }
        }
    }
}
