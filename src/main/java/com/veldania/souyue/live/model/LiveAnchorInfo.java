/*
 * Describes a show's host. It is Serializable so it can travel inside a LiveReviewInfo passed
 * through an intent.
 */
package com.veldania.souyue.live.model;

import java.io.Serializable;

/** The host of a show. */
public class LiveAnchorInfo implements Serializable {
    private String userId;
    private String nickname;
    private String userImage;
    /**
     * Both counts stay 0 unless their setters run.
     */
    private int fansCount;
    private int followCount;

    public LiveAnchorInfo(String userId, String nickname, String userImage) {
        this.userId = userId;
        this.nickname = nickname;
        this.userImage = userImage;
    }

    public void setFansCount(int fansCount) { this.fansCount = fansCount; }
    public void setFollowCount(int followCount) { this.followCount = followCount; }
}
