/*
 * Holds a shared page's keyword, srpid, title, link and image link as given to the constructor.
 * type and org_alias have no setter and the constructor leaves them alone, so they stay null
 * unless set by reflection.
 */
package com.veldania.souyue.im.module;

/** A shared SRP page or news item. */
public class ImShareNews {
    private String keyword;
    private String srpid;
    private String title;
    private String url;
    private String imgurl;
    private String type;
    private String org_alias;

    public ImShareNews(String keyword, String srpid, String title, String url, String imgurl) {
        this.keyword = keyword;
        this.srpid = srpid;
        this.title = title;
        this.url = url;
        this.imgurl = imgurl;
    }

    public String getKeyword() { return keyword; }
    public String getSrpid() { return srpid; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public String getImgurl() { return imgurl; }
    public String getType() { return type; }
    public String getOrg_alias() { return org_alias; }
}
