/*
 * Picks a contact's shown name: a null or empty comment name falls back to the nick name.
 */
package com.veldania.souyue.im.util;

import android.text.TextUtils;

import com.tuita.sdk.im.db.module.Contact;

public final class ContactUtils {
    /** The comment name, else the nick name. */
    public static String getDisplayName(Contact contact) {
        return TextUtils.isEmpty(contact.getComment_name()) ? contact.getNick_name() : contact.getComment_name();
    }
}
