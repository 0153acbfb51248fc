/*
 * A search result bean. NetworkUtils.openSearchResult opens url as a web page when it is set, and
 * otherwise opens the interest of interest_id at blog_id.
 */
package com.veldania.souyue.module;

import java.util.List;

/** A search result. */
public class SearchResultItem {
    /**
     * Read only when url is empty, together with interest_id.
     */
    private long blog_id;
    private long interest_id;
    private String url;
    /**
     * Sent along as the page keyword when url opens.
     */
    private String keyword;
    private String srpId;
    private List<String> image;
    private String title;

    public long getBlog_id() { return blog_id; }
    public void setBlog_id(long blog_id) { this.blog_id = blog_id; }
    public long getInterest_id() { return interest_id; }
    public void setInterest_id(long interest_id) { this.interest_id = interest_id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public void setSrpId(String srpId) { this.srpId = srpId; }
    public void setImage(List<String> image) { this.image = image; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
