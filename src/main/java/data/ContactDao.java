/*
 * Stores each signed-in user's contact list in one SQLite table, told apart by the myid column,
 * through one helper per application context. saveContacts swaps a user's whole list in a single
 * transaction and also writes a pinyin key computed by PinyinUtils. searchContacts matches a key
 * against the names and that pinyin, and returns rows in pinyin order.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tuita.sdk.im.db.module.Contact;
import com.veldania.souyue.im.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in users' contacts, in SQLite.
 */
public class ContactDao extends SQLiteOpenHelper {
    private static ContactDao instance;
    private final Context appContext;

    private ContactDao(Context context) {
        super(context, "contacts.db", null, 1);
        appContext = context;
    }

    public static synchronized ContactDao getInstance(Context context) {
        // A different application context replaces the helper, so it is never bound to an old
        // application object.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new ContactDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint, so duplicates within one saved list are stored as
        // given.
        db.execSQL("CREATE TABLE contact (id INTEGER, chat_id INTEGER, myid INTEGER, nick_name TEXT,"
                + " comment_name TEXT, avatar TEXT, pinyin TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Replaces the user's contacts with these. */
    public synchronized void saveContacts(long myid, List<Contact> contacts) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting and inserting happen in one transaction. If anything in the loop throws,
            // endTransaction runs without setTransactionSuccessful and the old rows come back.
            db.delete("contact", "myid = ?", new String[]{String.valueOf(myid)});
            for (Contact c : contacts) {
                ContentValues values = new ContentValues();
                values.put("id", c.getId());
                values.put("chat_id", c.getChat_id());
                values.put("myid", myid);
                values.put("nick_name", c.getNick_name());
                values.put("comment_name", c.getComment_name());
                values.put("avatar", c.getAvatar());
                // This is the pinyin of the display name, for example "zhangwei" for 张伟. It is
                // never null, since toSortKey gives "" for no name.
                values.put("pinyin", PinyinUtils.toSortKey(ContactUtils.getDisplayName(c)));
                db.insert("contact", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The user's contacts whose name or its pinyin holds the key; all of them for an empty key. */
    public synchronized List<Contact> searchContacts(long myid, String key) {
        // A null or empty key gives "%%", which matches every row through the pinyin column, which
        // is never null. % and _ in the key act as LIKE wildcards, and ASCII letters match in
        // either case.
        String like = "%" + (key == null ? "" : key) + "%";
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, chat_id, nick_name, comment_name, avatar FROM contact"
                + " WHERE myid = ? AND (nick_name LIKE ? OR comment_name LIKE ? OR pinyin LIKE ?) ORDER BY pinyin",
                new String[]{String.valueOf(myid), like, like, like});
        List<Contact> list = new ArrayList<Contact>();
        try {
            while (cursor.moveToNext()) {
                Contact c = new Contact();
                c.setId(cursor.getLong(0));
                c.setChat_id(cursor.getLong(1));
                // myid is not selected; it is set from the argument, which the WHERE clause
                // already fixed.
                c.setMyid(myid);
                c.setNick_name(cursor.getString(2));
                c.setComment_name(cursor.getString(3));
                c.setAvatar(cursor.getString(4));
                list.add(c);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
