package com.tuita.sdk;

/**
 * Stand-in for the IM SDK's broadcast actions (the SDK can't be had).
 */
public final class ImActions {
    public static final String ACTION_INVITE_MEMBERS = "com.tuita.sdk.action.INVITE_MEMBERS";
    public static final String ACTION_IM_NOTICE = "com.tuita.sdk.action.IM_NOTICE";
}
