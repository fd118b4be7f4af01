/*
 * Lists the parameter keys used in analytics events. Each label is the exact key written into the
 * Bundle, so renaming a label renames that parameter in the collected data.
 */
package app.analytics

enum class AnalyticsParam(val label: String) {
    ITEMS("items"),
    /**
     * ITEM_LIST_NAME and ITEM_LIST_ID are also used as keys inside the item Bundles built by
     * logSelectItem.
     */
    ITEM_LIST_NAME("item_list_name"),
    ITEM_LIST_ID("item_list_id"),
    CONTENT_TYPE("content_type"),
    SEARCH_TERM("search_term"),
    SEARCH_SORT("search_sort"),
    SEARCH_HIGHLIGHT("search_highlight"),
    SEARCH_AREA_TYPE("search_area_type"),
    SEARCH_LEISURE_ID("search_leisure_id"),
    SEARCH_LEISURE_TYPE("search_leisure_type"),
    SEARCH_AREA_ID("search_area_id"),
    SEARCH_CATEGORY("search_category"),
    SEARCH_EXPERIENCE_DATE("search_experience_date"),
    SEARCH_DAYSTOGO("search_daystogo"),
    SEARCH_HIT_NUM("search_hit_num"),
    CONTENT_ID("content_id"),
    PERSONA("persona"),
    TARGET_PERSONA("target_persona"),
    CITY_CODE("city_code");
}
