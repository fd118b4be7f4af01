/*
 * Defines a fixed set of screen identifiers, each bound to one label, and every label is distinct;
 * trackScreenView reads only screenName, so renaming a constant leaves the logged data unchanged,
 * while editing a label changes what is logged.
 */
package com.taldato.app.ui.util

/**
 * 各画面の説明。Firebase Analytics にイベントを送信する際の画面名 (`screen_name`) として使用されます
 *
 * @property screenName 画面名
 */
enum class TrackScreen(val screenName: String) {
    PushNotificationDescription(screenName = "プッシュ通知説明"),
    LocationInformationDescription(screenName = "位置情報説明"),
    LocationInformationSettingDialog(screenName = "位置情報設定ダイアログ"),
    AnySelect(screenName = "任意"),
    PushNotificationSettingDialog(screenName = "プッシュ通知設定ダイアログ"),

    /**
     * The search-flow labels begin with the Search label, followed by a separator and a step name,
     * except SearchMap, which uses its own separate label.
     */
    Search(screenName = "探す"),
    SearchDestination(screenName = "探す - 行き先"),
    SearchResult(screenName = "探す - 結果"),
    SearchDate(screenName = "探す - 日付"),
    SearchSpotInfo(screenName = "探す - スポット情報"),
    SearchPeople(screenName = "探す - 人数"),
    SearchMap(screenName = "地図から探す"),

    WishList(screenName = "ウィッシュリスト"),
    PlanViewedHistory(screenName = "閲覧履歴"),
    BookingHistory(screenName = "予約管理"),
    Campaign(screenName = "キャンペーン"),
    MyPage(screenName = "マイページ"),
    Point(screenName = "ポイント"),
    Message(screenName = "メッセージ"),
    BasicInfo(screenName = "基本情報設定"),
    HelpCenter(screenName = "ヘルプセンター"),
    TermsOfService(screenName = "サービス利用規約"),
    MailOrderLaw(screenName = "特定商取引法に関する表示"),
    PrivacyPolicy(screenName = "プライバシーポリシー"),
    Withdrawal(screenName = "退会する"),
}
