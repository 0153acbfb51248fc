/*
 * Backs a contact picker list. Rows come in through addContacts, and getView draws each one with a
 * check box whose state comes from the two static maps keyed by chat_id. A search keyword is
 * marked in red inside matching names. Section rows are told apart only by a zero chat_id and a
 * null nick name: they get no check box, a gray background and are disabled. The section index
 * comes from the map passed to the constructor, read through getSections.
 */
package contactlist;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tuita.sdk.im.db.module.Contact;
import com.veldania.souyue.R;
import com.veldania.souyue.im.util.ContactUtils;
import com.veldania.souyue.im.view.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Contacts with a check box, and section-letter rows (a Contact with only a comment name). Existing members
 * show checked and can't be changed.
 */
public class ContactSelectAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Static, so every adapter instance shares it and it outlives them all; keyed by chat_id. A
     * true entry checks the row and locks its box.
     */
    public static final Map<Long, Boolean> existingMembers = new HashMap<Long, Boolean>();
    /**
     * The current picks, keyed by chat_id. A true entry checks the row but, unlike
     * existingMembers, leaves it changeable.
     */
    public static final Map<Long, Boolean> selectedMap = new HashMap<Long, Boolean>();

    private final List<Contact> contacts = new ArrayList<Contact>();
    private final Context context;
    private final Map<String, Integer> sectionIndexMap;
    /**
     * Filled only by getSections, and getPositionForSection indexes into it. So getSections must
     * be called first, and the map's key order must not change between the two calls.
     */
    private String[] sections = new String[0];
    /**
     * Volatile, so a keyword set on another thread is seen by getView.
     */
    private volatile String keyword;
    private boolean searching;

    public ContactSelectAdapter(SwipeListView listView, Context context, Map<String, Integer> sectionIndexMap,
            int swipeWidth) {
        this.context = context;
        this.sectionIndexMap = sectionIndexMap;
    }

    /** Adds the rows; after setSearching(true) the next rows replace the list. */
    public void addContacts(List<Contact> list) {
        // A pending search clears the list only once. The flag drops here, so later calls in the
        // same batch append.
        if (searching) {
            contacts.clear();
            searching = false;
        }
        contacts.addAll(list);
        notifyDataSetChanged();
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    /** Marks this text in the names; null marks nothing. */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Contact getContact(int position) {
        return contacts.get(position);
    }

    public void release() {
        contacts.clear();
    }

    private static boolean isSection(Contact c) {
        return c.getChat_id() == 0 && c.getNick_name() == null;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSection(contacts.get(position));
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_select_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.contact_check);
            holder.name = (TextView) convertView.findViewById(R.id.contact_name);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        Contact c = contacts.get(position);
        boolean section = isSection(c);
        holder.checkBox.setVisibility(section ? View.GONE : View.VISIBLE);
        holder.name.setBackgroundColor(section ? Color.LTGRAY : Color.TRANSPARENT);
        Boolean existing = existingMembers.get(c.getChat_id());
        Boolean selected = selectedMap.get(c.getChat_id());
        // Existing membership or a true pick checks the box. A missing map entry counts as false,
        // and section rows are never checked.
        holder.checkBox.setChecked(!section && (existing != null && existing || selected != null && selected));
        // Only existing members are locked; picked contacts keep an enabled box.
        holder.checkBox.setEnabled(existing == null || !existing);
        String name = ContactUtils.getDisplayName(c);
        SpannableString text = new SpannableString(name == null ? "" : name);
        // The field is read once, so the search and the span length use the same keyword.
        String key = keyword;
        if (!section && !TextUtils.isEmpty(key)) {
            // The name is upper-cased but the keyword is not, so a keyword with lower-case Latin
            // letters never matches. For key "BO" and name "Bob", start is 0 and characters 0 to 1
            // turn red. Only the first match is marked.
            int start = text.toString().toUpperCase(Locale.CHINA).indexOf(key);
            if (start >= 0) {
                text.setSpan(new ForegroundColorSpan(Color.RED), start, start + key.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.name.setText(text);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        sections = sectionIndexMap.keySet().toArray(new String[0]);
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        return sectionIndexMap.get(sections[section]);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    public static class ViewHolder {
        public CheckBox checkBox;
        TextView name;
    }
}
