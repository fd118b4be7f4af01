/*
 * Supplies an in-memory AnnouncementRepository with fixed content. Each collection of the returned
 * flow waits and then emits one response holding two hard-coded announcements, each with a title
 * and a multi-line text. Nothing is fetched, stored or cached, so every collector receives
 * identical data, and the flow completes after that one value.
 */
package com.taldato.app.data.source.mock

import com.taldato.app.data.source.AnnouncementRepository
import com.taldato.asoviewapp.models.ListAnnouncementsResponse
import com.taldato.asoviewapp.models.ListAnnouncementsResponseAnnouncement
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MockAnnouncementRepository : AnnouncementRepository {

    override fun getAnnouncements(): Flow<ListAnnouncementsResponse> = flow {
        // The flow builder is cold, so this 800 ms wait runs again for every collector; a
        // collector cancelled during the wait receives nothing.
        delay(800)
        // The texts join string pieces with explicit \n breaks, so line layout comes straight from
        // these literals.
        val announcements = ListAnnouncementsResponse(
            announcements = listOf(
                ListAnnouncementsResponseAnnouncement(
                    title = "メンテナンスのお知らせ",
                    text = "日頃よりサンプル！をご利用いただきましてありがとうございます。" +
                            "\n下記の日程でシステムメンテナンスを行います。" +
                            "\nメンテナンス中は、サンプル！の全てのサービスがご利用いただけなくなります。" +
                            "\nお客様にはご不便をおかけいたしますが、何卒ご理解ご協力の程お願い申し上げます。" +
                            "\n-------------------------------" +
                            "\n日時：2022年5月19日（木） 午前2:00 ～ 午前4:00" +
                            "\n-------------------------------",
                ),
                ListAnnouncementsResponseAnnouncement(
                    title = "【貯めたポイントで募金しよう】ウクライナの動物園支援｜緊急募金プロジェクト",
                    text = "「生きるに、遊びを。」をミッションに掲げ、遊ぶ機会を通じて誰もが幸せを実感できる社会の実現を目指すサンプル株式会社は、あらゆる戦争に強く反対するとともに、平穏な生活を脅かす全ての軍事的攻撃を人道的観点から非難します。一刻も早く、平和で安全な世界が戻ることを願い、ウクライナに対しての支援を行います。\n" +
                            "詳細は下記よりご確認ください。\n" +
                            "\n" +
                            "◇全ての軍事的攻撃に対する非難とウクライナ情勢を受けた具体的支援について\n" +
                            "https://www.company.example/news/4991/"
                )
            )
        )
        // There is a single emission and then completion, so collectors never see later updates.
        emit(announcements)
    }

}
