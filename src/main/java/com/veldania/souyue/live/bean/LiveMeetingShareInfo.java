/*
 * Holds a shared meeting for a chat card. getLiveId and getForeshowId return the same id, and
 * getAvatar and getBigImage return the same image, so callers get one value under either name.
 */
package com.veldania.souyue.live.bean;

/** A shared meeting or series: a series share keeps its series id as the foreshow id. */
public class LiveMeetingShareInfo {
    private String foreshowId;
    /** The meeting's image: set as the big image, shown as the card's avatar. */
    private String bigImage;
    private String inviter;
    /**
     * This is an int, while LiveMeetingManager.enterMeeting takes a boolean, so it must be turned
     * into a boolean before it is passed there.
     */
    private int needPassword;
    private String title;

    public LiveMeetingShareInfo(String foreshowId, String bigImage) {
        this.foreshowId = foreshowId;
        this.bigImage = bigImage;
    }

    public String getForeshowId() { return foreshowId; }
    public String getLiveId() { return foreshowId; }
    public String getBigImage() { return bigImage; }
    public String getAvatar() { return bigImage; }
    public String getInviter() { return inviter; }
    public void setInviter(String inviter) { this.inviter = inviter; }
    public int getNeedPassword() { return needPassword; }
    public void setNeedPassword(int needPassword) { this.needPassword = needPassword; }
    public String getTitle() { return title; }
}
