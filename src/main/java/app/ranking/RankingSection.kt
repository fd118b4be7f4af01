/*
 * Ranking section identifiers; each code string equals the constant's name.
 */
package app.ranking

enum class RankingSection(val code: String) {
    RECOMMEND_PLANS("RECOMMEND_PLANS"),
    AREA_BASES("AREA_BASES")
}
