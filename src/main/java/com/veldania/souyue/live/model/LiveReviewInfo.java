/*
 * Describes a replay. It is filled through setters and sent whole to LiveReViewPlayActivity.invoke
 * as a Serializable extra. Its anchorInfo field must itself be Serializable, as LiveAnchorInfo is,
 * or writing it into the intent fails.
 */
package com.veldania.souyue.live.model;

import java.io.Serializable;

/** A show's replay. */
public class LiveReviewInfo implements Serializable {
    private LiveAnchorInfo anchorInfo;
    private String title;
    private String foreshowId;
    private String liveId;
    private String liveThumb;
    private String shortUrl;
    /**
     * Stays 0 unless setWatchCount runs.
     */
    private int watchCount;

    public void setAnchorInfo(LiveAnchorInfo anchorInfo) { this.anchorInfo = anchorInfo; }
    public void setTitle(String title) { this.title = title; }
    public void setForeshowId(String foreshowId) { this.foreshowId = foreshowId; }
    public void setLiveId(String liveId) { this.liveId = liveId; }
    public void setLiveThumb(String liveThumb) { this.liveThumb = liveThumb; }
    public void setShortUrl(String shortUrl) { this.shortUrl = shortUrl; }
    public void setWatchCount(int watchCount) { this.watchCount = watchCount; }
}
