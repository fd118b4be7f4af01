/*
 * Names the screens reported by logScreenView. Only each label is sent, as the screen_name value,
 * so renaming a constant leaves reports unchanged but editing a label does not.
 */
package app.analytics

enum class ScreenName(val label: String) {
    PushNotificationDescription("プッシュ通知説明"),
    LocationInformationDescription("位置情報説明"),
    LocationInformationSettingDialog("位置情報設定ダイアログ"),
    AnySelect("任意"),
    PushNotificationSettingDialog("プッシュ通知設定ダイアログ"),
    Search("探す"),
    SearchDestination("探す・行き先"),
    SearchResult("探す・結果"),
    SearchMap("地図から探す"),
    FilterByCategory("フィルタ・カテゴリ"),
    FilterByDestination("フィルタ・行き先"),
    FilterByDate("フィルタ・日付"),
    WishList("ウィッシュリスト"),
    BookingHistory("予約管理"),
    Campaign("キャンペーン"),
    MyPage("マイページ"),
    Point("ポイント"),
    Message("メッセージ"),
    BasicInfo("基本情報設定"),
    HelpCenter("ヘルプセンター"),
    TermsOfService("サービス利用規約"),
    MailOrderLaw("特定商取引法に関する表示"),
    PrivacyPolicy("プライバシーポリシー"),
    Withdrawal("退会する"),
    EnterInvitationCode("招待コード入力")
}
