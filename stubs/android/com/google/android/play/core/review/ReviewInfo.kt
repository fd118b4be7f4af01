/*
 * Stand-in for Play In-App Review (com.google.android.play:review), which needs the Play Store app
 * and Google Play services, which this host lacks (Robolectric has neither). requestReviewFlow gives
 * a ReviewInfo; launchReviewFlow records that a review flow was launched (no dialog is shown) and
 * completes, as the real flow does once its dialog closes. Only the members the app calls are here.
 */
package com.google.android.play.core.review

/** The go-ahead for one review flow, as requestReviewFlow gives it. */
class ReviewInfo internal constructor()
