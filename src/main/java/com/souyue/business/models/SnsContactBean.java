/*
 * Read-only holder of a user id, name and head_url; with no setters or constructor, its fields are
 * set only by reflection.
 */
package com.souyue.business.models;

/**
 * A community's candidate member, as the server sends it.
 */
public class SnsContactBean {
    private long userid;
    private String name;
    private String head_url;

    public long getUserid() { return userid; }
    public String getName() { return name; }
    public String getHead_url() { return head_url; }
}
