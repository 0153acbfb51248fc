package com.tuita.sdk.im.db.module;

import java.io.Serializable;

/**
 * Stand-in for the IM SDK's group member bean (the SDK can't be had).
 */
public class GroupMembers implements Serializable {
    private long member_id;
    private String by1;

    public long getMember_id() { return member_id; }
    public String getBy1() { return by1; }
}
