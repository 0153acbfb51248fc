package com.veldania.souyue.module;

import java.util.List;

/** A search result; its accessors are named in the Scala style. */
public class SearchResultItem {
    private long blog_id;
    private long interest_id;
    private String url;
    private String keyword;
    private String srpId;
    private List<String> image;
    private String title;

    public long getBlog_id() { return blog_id; }
    public void setBlog_id(long blog_id) { this.blog_id = blog_id; }
    public long getInterest_id() { return interest_id; }
    public void setInterest_id(long interest_id) { this.interest_id = interest_id; }
    public String url() { return url; }
    public void url_$eq(String url) { this.url = url; }
    public String keyword() { return keyword; }
    public void keyword_$eq(String keyword) { this.keyword = keyword; }
    public void srpId_$eq(String srpId) { this.srpId = srpId; }
    public void image_$eq(List<String> image) { this.image = image; }
    public String title() { return title; }
    public void title_$eq(String title) { this.title = title; }
}
