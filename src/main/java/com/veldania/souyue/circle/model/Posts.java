/*
 * Read-only holder for a shared post's type, target, media and text fields. With no setters or
 * constructor, values are set only by reflection, and any field left unset reads as null, or 0 for
 * webInvokeType.
 */
package com.veldania.souyue.circle.model;

/** A shared post. */
public class Posts {
    private String type;
    private String org_alias;
    private String pfAppName;
    private int webInvokeType;
    private String videoId;
    private String url;
    private String image_url;
    private String title;
    private String content;

    public String getType() { return type; }
    public String getOrg_alias() { return org_alias; }
    public String getPfAppName() { return pfAppName; }
    public int getWebInvokeType() { return webInvokeType; }
    public String getVideoId() { return videoId; }
    public String getUrl() { return url; }
    public String getImage_url() { return image_url; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
}
