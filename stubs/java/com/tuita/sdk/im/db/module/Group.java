package com.tuita.sdk.im.db.module;

import java.io.Serializable;

/**
 * Stand-in for the IM SDK's group bean (the SDK can't be had).
 */
public class Group implements Serializable {
    private long group_id;

    public long getGroup_id() { return group_id; }
}
