/*
 * Read-only holder of an interest's id, logo and name; with no setters, its values are set only by
 * reflection.
 */
package com.veldania.souyue.im.module;

/** An interest the sender asks the friend to join. */
public class ImAskInterest {
    private String interest_id;
    private String interest_logo;
    private String interest_name;

    public String getInterest_id() { return interest_id; }
    public String getInterest_logo() { return interest_logo; }
    public String getInterest_name() { return interest_name; }
}
