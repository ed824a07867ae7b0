// Stand-in for the Play in-app review service (not available here): the token a review flow needs.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
