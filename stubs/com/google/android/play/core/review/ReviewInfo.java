// Stand-in for the Play Core library's ReviewInfo, written for this app.
// The token that requestReviewFlow gives and launchReviewFlow takes; it holds nothing.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
