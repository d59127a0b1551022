// Stand-in for the Play Core library's ReviewManager, written for this app.
// Asks for and shows the in-app review; ReviewManagerFactory gives the stand-in implementation.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
