/*
 * Holds a shared live show. Its room id, host id and live id are the three values
 * LiveActivity.invoke takes, and all three are fixed at construction.
 */
package com.veldania.souyue.live.bean;

/** A shared live show. */
public class LiveShareInfo {
    /**
     * An int, matching the avRoomId extra that LiveActivity.invoke writes.
     */
    private int avRoomId;
    private long blogId;
    private String hostId;
    private String liveId;
    private String hostName;
    /** The show's image: set as the big image, shown as the card's avatar. */
    private String bigImage;
    private String title;

    /**
     * The image isn't a constructor argument, so getAvatar returns null until setBigImage runs.
     */
    public LiveShareInfo(int avRoomId, long blogId, String hostId, String liveId, String hostName) {
        this.avRoomId = avRoomId;
        this.blogId = blogId;
        this.hostId = hostId;
        this.liveId = liveId;
        this.hostName = hostName;
    }

    public int getAvRoomId() { return avRoomId; }
    public String getHostId() { return hostId; }
    public String getLiveId() { return liveId; }
    public void setBigImage(String bigImage) { this.bigImage = bigImage; }
    public String getAvatar() { return bigImage; }
    public String getTitle() { return title; }
}
