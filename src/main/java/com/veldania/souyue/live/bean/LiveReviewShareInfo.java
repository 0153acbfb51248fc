/*
 * A mutable bean for a shared replay, with a setter for every field. It carries the same data as
 * LiveReviewInfo but flat: the host's userId, nickname, userImage, fansCount and followCount sit
 * here directly instead of in a LiveAnchorInfo. Copying between the two therefore means filling
 * these fields from the anchor.
 */
package com.veldania.souyue.live.bean;

/** A shared replay. */
public class LiveReviewShareInfo {
    private String title;
    private String liveId;
    /**
     * Kept beside liveId as a separate field; neither id is derived from the other.
     */
    private String foreshowId;
    private String liveThumb;
    private String nickname;
    private String userId;
    private String userImage;
    /**
     * The counts default to 0 when never set.
     */
    private int fansCount;
    private int followCount;
    private String shortUrl;
    private int watchCount;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLiveId() { return liveId; }
    public void setLiveId(String liveId) { this.liveId = liveId; }
    public String getForeshowId() { return foreshowId; }
    public void setForeshowId(String foreshowId) { this.foreshowId = foreshowId; }
    public String getLiveThumb() { return liveThumb; }
    public void setLiveThumb(String liveThumb) { this.liveThumb = liveThumb; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserImage() { return userImage; }
    public void setUserImage(String userImage) { this.userImage = userImage; }
    public int getFansCount() { return fansCount; }
    public void setFansCount(int fansCount) { this.fansCount = fansCount; }
    public int getFollowCount() { return followCount; }
    public void setFollowCount(int followCount) { this.followCount = followCount; }
    public String getShortUrl() { return shortUrl; }
    public void setShortUrl(String shortUrl) { this.shortUrl = shortUrl; }
    public int getWatchCount() { return watchCount; }
    public void setWatchCount(int watchCount) { this.watchCount = watchCount; }
}
