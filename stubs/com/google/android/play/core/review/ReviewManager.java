// Stand-in for the Play in-app review service (not available here; there is no Play Store to show a
// review dialog): requests succeed, and launching only records that the review was asked for.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    private boolean reviewLaunched;

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        reviewLaunched = true;
        return new Task<>(null);
    }

    /** For tests: whether launchReviewFlow was called on this manager. */
    public boolean isReviewLaunched() {
        return reviewLaunched;
    }
}
