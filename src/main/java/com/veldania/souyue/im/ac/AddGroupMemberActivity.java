/*
 * Lets the user pick contacts to invite into an existing group and sends the chosen chat ids to
 * the IM service. Candidates come either from the local contact store, with a live search header
 * (when entryCondition is zero), or from a server request whose response is turned into Contact
 * objects. ContactLoadTask fetches the list, then a thread-pool job groups it by first letter,
 * sorts it and posts each section to the adapter on the UI thread, with a final handler message
 * that refreshes the list and closes the loading dialog. Selection state is spread over several
 * local collections plus static maps on ContactSelectAdapter, which is why close and destroy clear
 * them. The invite result arrives as a broadcast, and a positive answer returns the new members to
 * the caller.
 */
package com.veldania.souyue.im.ac;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.souyue.business.models.SnsContactBean;
import com.tuita.sdk.ImActions;
import com.tuita.sdk.im.db.module.Contact;
import com.tuita.sdk.im.db.module.Group;
import com.tuita.sdk.im.db.module.GroupMembers;
import com.veldania.souyue.MainApplication;
import com.veldania.souyue.R;
import com.veldania.souyue.im.services.ImService;
import com.veldania.souyue.im.util.ContactUtils;
import com.veldania.souyue.im.util.ImNoticeHandler;
import com.veldania.souyue.im.view.AlphaSideBar;
import com.veldania.souyue.im.view.SwipeListView;
import com.veldania.souyue.ui.ToastHelper;
import com.veldania.souyue.utils.ImHelper;
import com.veldania.souyue.utils.UserManager;
import com.veldania.souyue.utils.ShareTextUtils;
import com.veldania.souyue.utils.LogUtil;
import com.veldania.souyue.utils.ThreadPool;
import com.veldania.souyue.view.HorizontalListView;
import com.veldania.souyue.ydypt.utils.ThemeUtils;

import request.GroupContactRequest;

import data.ContactDao;
import data.PinyinUtils;

import adapter.AvatarAdapter;

import contactlist.ContactSelectAdapter;

import dialog.MessageDialog;
import dialog.LoadingDialog;

import http.HttpManager;
import http.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Screen holding the whole selection flow; the static maps on ContactSelectAdapter are shared with
 * the adapter and outlive this instance, so every exit path clears them.
 */
public class AddGroupMemberActivity extends IMBaseActivity implements View.OnClickListener {
    /**
     * Handled by uiHandler; the grouping job sends it last so the list is refreshed and the
     * loading dialog closed after all section posts.
     */
    static final int MSG_UPDATE_LIST = 1;
    /**
     * Starts as the "contact" extra (people already in the group); taps then add or remove
     * selected contacts here too.
     */
    ArrayList<Contact> contacts;
    private MessageDialog.Builder helper;
    private InviteResultReceiver inviteReceiver;
    private LoadingDialog loadingDialog;
    private SwipeListView listView;
    private TextView letterOverlay;
    private String entryType;
    EditText searchEdit;
    Button clearSearchButton;
    ContactSelectAdapter adapter;
    private Group group;
    private GroupMembers member;
    /**
     * Compared with maxCount in onClick together with selectedCount, e.g. 38 existing plus 3
     * selected is 41, above the default of 40, so the invite is refused.
     */
    private int existingCount;
    private int maxCount;
    private HorizontalListView selectedListView;
    AvatarAdapter selectedAdapter;
    ArrayList<String> selectedAvatars;
    /**
     * Stays 0 when the extra is missing or not numeric, because the parse exception is caught;
     * zero means local contacts with search, anything else means the server list.
     */
    int entryCondition;

    /**
     * Chat ids of the current selection, passed unchanged to groupOperation; pendingIds is kept in
     * step with it on every tap.
     */
    Vector<Long> selectedIds;
    Vector<Long> pendingIds;
    TextView countView;
    /**
     * Filled by onHttpResponse; once non-empty, ContactLoadTask returns it for every call and
     * ignores the search key.
     */
    List<Contact> serverContacts;

    ContactLoadTask searchTask;
    ImHelper imHelper;
    int selectedCount = 0;
    /**
     * Maps each section letter to the list position of its header row; shared by reference with
     * the adapter and written from a pool thread.
     */
    Map<String, Integer> sectionIndexMap;
    private AlphaSideBar sideBar;
    private boolean isSyFriend = false;

    private ArrayList<Long> memberIds = new ArrayList<Long>();

    /**
     * Chat ids already in the group; rows whose id maps to true cannot be toggled.
     */
    Map<Long, Boolean> existingMemberMap = new HashMap<Long, Boolean>();
    /**
     * Created while the activity is being constructed on the main thread, so it runs on the main
     * looper and may touch views.
     */
    @SuppressLint("HandlerLeak")
	Handler uiHandler = new Handler() {

        @Override
        public final void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_LIST:
                    // The adapter is nulled in onDestroy, so a late message after destroy only
                    // tries to hide the dialog.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads the group, member, counts and preselected contacts from the intent, builds the header,
     * list, side bar and letter overlay, then starts whichever load matches entryCondition.
     */
    @SuppressWarnings({ "unchecked"})
	@Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_invite_friend_list_view);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ImActions.ACTION_INVITE_MEMBERS);
        filter.addAction(ImActions.ACTION_IM_NOTICE);
        inviteReceiver = new InviteResultReceiver();
        // Registered first so no invite result is missed; onDestroy unregisters it.
        registerReceiver(inviteReceiver, filter);

        findViewById(R.id.title_bar_ac_chat_txtbtn).setVisibility(View.GONE);

        this.group = (Group) this.getIntent().getSerializableExtra("group");
        this.member = (GroupMembers) this.getIntent().getSerializableExtra("member");
        this.existingCount = this.getIntent().getIntExtra("count", 0);
        this.maxCount = this.getIntent().getIntExtra("maxCount", 40);

        try {
            // The extra arrives as a string, so a missing value makes valueOf throw and the catch
            // keeps the default 0.
            entryCondition = Integer.valueOf(getIntent().getStringExtra("entry_condtion"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.contacts = (ArrayList<Contact>) this.getIntent().getSerializableExtra("contact");
        // A missing "contact" extra becomes an empty list so the marking loop and later add/remove
        // calls never see null.
        if (contacts == null)
            contacts = new ArrayList<Contact>();
        this.helper = new MessageDialog.Builder(this);

        isSyFriend = getIntent().getBooleanExtra("isSYFriend", isSyFriend);

        final TextView titleText = (TextView) findViewById(R.id.activity_bar_title);
        titleText.setText("");
        initTitleBar(R.id.rl_tittle_bar);
        ThemeUtils.applyTitleStyle(titleText);
        entryType = getIntent().getStringExtra("type");

        selectedAvatars = new ArrayList<String>();
        selectedIds = new Vector<Long>();
        pendingIds = new Vector<Long>();
        // Close button: the static existingMembers map and local selection are cleared before
        // finishing so a later instance does not inherit them.
        findViewById(R.id.im_find_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                ContactSelectAdapter.existingMembers.clear();
                selectedIds.clear();
                selectedAvatars.clear();
                pendingIds.clear();
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View currentFocus = getCurrentFocus();
                if (im != null && currentFocus != null) {
                    im.hideSoftInputFromWindow(currentFocus.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();

            }
        });

        selectedListView = (HorizontalListView) findViewById(R.id.horizon_listview);
        selectedAdapter = new AvatarAdapter(this, selectedAvatars);
        selectedListView.setListAdapter(selectedAdapter);

        countView = (TextView) findViewById(R.id.invite_confirm_tv);

        countView.setOnClickListener(this);

        listView = (SwipeListView) findViewById(R.id.example_lv_list);
        listView.setSwipeEnabled(false);

        // The search header exists only in local mode, so searchEdit and clearSearchButton stay
        // null in server mode; the grouping job checks searchEdit for null.
        if (ShareTextUtils.isEmpty(entryCondition) || entryCondition == 0) {
            final View headerSearchView =
                    this.getLayoutInflater().inflate(R.layout.add_titlebar_contacts_swipe_list, listView, false);
            headerSearchView.findViewById(R.id.ll_other).setVisibility(View.GONE);
            searchEdit = (EditText) headerSearchView.findViewById(R.id.search_edit);
            searchEdit.setHint(R.string.search_no_group);
            searchEdit.setHintTextColor(this.getResources().getColor(R.color.im_edit_text_hint_color));
            clearSearchButton = (Button) headerSearchView.findViewById(R.id.btn_search_clear);
            clearSearchButton.setVisibility(View.GONE);
            clearSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    searchEdit.setText("");
                    clearSearchButton.setVisibility(View.GONE);
                }
            });

            searchEdit.addTextChangedListener(new TextWatcher() {

                // Captured before every edit so afterTextChanged can skip reloading when the text
                // did not really change.
                String previousText = null;

                @Override
                public final void onTextChanged(final CharSequence s, final int start, final int before,
                        final int count) {
                }

                @Override
                public final void beforeTextChanged(final CharSequence s, final int start, final int count,
                        final int after) {
                    previousText = s.toString();
                }

                @Override
                public final void afterTextChanged(final Editable s) {
                    String seq = s.toString();
                    // An emptied box drops the adapter's highlight keyword before the full list is
                    // reloaded below.
                    if (seq.length() == 0) {
                        searchEdit.setHint("");
                        adapter.setKeyword(null);
                    }

                    // Each real change cancels the running load and starts a new one with a single
                    // argument, so needSync can never become true from typing (it needs two).
                    if (previousText == null || !previousText.equals(seq)) {
                        if (!TextUtils.isEmpty(seq)) {
                            clearSearchButton.setVisibility(View.VISIBLE);
                        } else {
                            clearSearchButton.setVisibility(View.GONE);
                        }
                        adapter.setSearching(true);
                        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the
                        // old result never reaches the adapter.
                        searchTask.cancel(true);
                        searchTask = new ContactLoadTask();
                        searchTask.execute(new String[]{seq});
                    }
                }
            });
            listView.addHeaderView(headerSearchView);
        }
        sectionIndexMap = new HashMap<>();
        // The adapter receives the same sectionIndexMap the grouping job fills, plus the swipe
        // width for its row layout.
        adapter = new ContactSelectAdapter(listView, this, sectionIndexMap, listView.getSwipeWidth());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                imHelper.reset();
                if (parent instanceof SwipeListView) {
                    SwipeListView sl = (SwipeListView) parent;
                    // Adapter positions exclude header rows, so the header count is subtracted
                    // (one in local mode, none in server mode).
                    final Contact itemContact = adapter.getContact(position - sl.getHeaderViewsCount());// 减去头部个数
                    final ContactSelectAdapter.ViewHolder holder = (ContactSelectAdapter.ViewHolder) view.getTag();

                    // 只有不在群成员列表中的用户，才可以被点击选择
                    if (existingMemberMap.get(itemContact.getChat_id()) == null
                            || !existingMemberMap.get(itemContact.getChat_id())) {
                        // Reached only for contacts not marked as existing members; a null map
                        // entry means the contact is not a member.
                        holder.checkBox.toggle();
                        // selectedMap is keyed by chat id so the checkbox state survives row
                        // recycling in the adapter.
                        ContactSelectAdapter.selectedMap.put(itemContact.getChat_id(), holder.checkBox.isChecked());
                        if (!ContactSelectAdapter.selectedMap.get(itemContact.getChat_id())) {
                            // Unselect path: avatar and ids are removed by value, and the
                            // contact's selectedMap entry is removed rather than stored as false.
                            selectedAvatars.remove(itemContact.getAvatar());
                            selectedCount--;
                            selectedIds.remove(itemContact.getChat_id());
                            pendingIds.remove(itemContact.getChat_id());
                            // remove uses equals; the loop then removes the first remaining entry
                            // with the same getId and breaks at once, so it never keeps iterating
                            // a changed list.
                            contacts.remove(itemContact);
                            ContactSelectAdapter.selectedMap.remove(itemContact.getChat_id());
                            for (int i = 0; i < contacts.size(); i++) {
                                final Contact item = contacts.get(i);
                                if (item.getId() == itemContact.getId()) {
                                    contacts.remove(item);
                                    break;
                                }
                            }
                        } else {
                            // Select path: counter, avatar strip, both id vectors and contacts all
                            // gain this contact.
                            selectedCount++;
                            selectedAvatars.add(itemContact.getAvatar());
                            selectedIds.add(itemContact.getChat_id());
                            pendingIds.add(itemContact.getChat_id());
                            contacts.add(itemContact);
                            ContactSelectAdapter.selectedMap.put(itemContact.getChat_id(), true);
                        }
                        // The selected avatar strip is refreshed together with the counter so both
                        // show the same selection.
                        countView.setText("" + selectedCount + ")");
                        selectedAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change hides the soft keyboard so it does not cover the list
                // while scrolling.
                InputMethodManager imm =
                        (InputMethodManager) AddGroupMemberActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
            }
        });
        // Both branches end in ContactLoadTask, whose grouping job sends MSG_UPDATE_LIST to close
        // this dialog.
        showLoading();
        if (entryCondition == 0) {
            searchTask = new ContactLoadTask();
            // Two arguments mark the initial full load, the only case that requests a contact sync
            // in onPostExecute.
            searchTask.execute(new String[]{"", ""});
            titleText.setText("");
        } else {
            titleText.setText("添加社群会员列表");
            // Asynchronous; the response lands in onHttpResponse, which fills serverContacts and
            // starts the load task.
            getContactData();
        }
        sideBar = (AlphaSideBar) findViewById(R.id.alphaView);
        sideBar.setListView(listView);

        // The letter bubble is added straight to the WindowManager instead of the layout, so
        // onDestroy must remove it by hand.
        letterOverlay = (TextView) LayoutInflater.from(this).inflate(R.layout.alpha_window, null);
        letterOverlay.setVisibility(View.INVISIBLE);
        sideBar.setOverlay(letterOverlay);

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams lp =
                new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                         24, PixelFormat.TRANSLUCENT );
        windowManager.addView(letterOverlay, lp);

        imHelper = new ImHelper(this);
        // Each preselected contact is marked as an existing member both in the static adapter map
        // and in the local map used by onItemClick.
        for (int i = 0; i < contacts.size(); i++) {
            memberIds.add(contacts.get(i).getChat_id());
            ContactSelectAdapter.existingMembers.put(memberIds.get(i), true);
            existingMemberMap.put(memberIds.get(i), true);
        }
        selectedCount = contacts.size();
        selectedCount = 0;
        // The counter starts at zero, so members passed in never count toward the invite limit.
        countView.setText("" + selectedCount + ")");
        selectedAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();

    }

    /**
     * Unregisters the receiver, detaches and releases the adapter, removes the window overlay and
     * empties the static maps, which would otherwise outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inviteReceiver != null) {
            unregisterReceiver(inviteReceiver);
        }

        listView.setAdapter(null);
        listView = null;
        adapter.release();
        adapter = null;
        sideBar = null;

        // Views added through WindowManager are not removed with the activity's layout, so the
        // overlay is removed explicitly.
        if (letterOverlay != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(letterOverlay);
        }
        letterOverlay = null;

        imHelper.reset();
        imHelper = null;
        // Both maps are static on ContactSelectAdapter, so they are emptied here to keep stale ids
        // out of the next selection screen.
        if (ContactSelectAdapter.existingMembers.size() != 0)
            ContactSelectAdapter.existingMembers.clear();

        if (ContactSelectAdapter.selectedMap.size() != 0) {
            ContactSelectAdapter.selectedMap.clear();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Confirm tap: stops without network, above the limit, or with nothing selected; otherwise
     * shows loading and asks the IM service to add selectedIds, with the outcome reported by
     * broadcast.
     */
    @Override
    public void onClick(final View v) {
        if (!HttpManager.isNetworkAvailable(this)) {
            ToastHelper.make(context, "", Toast.LENGTH_SHORT);
            ToastHelper.show();
            return;
        }
        if (selectedCount + existingCount > maxCount) {
            ToastHelper.make(this, "", Toast.LENGTH_SHORT);
            ToastHelper.show();
            return;
        }
        if (selectedIds.size() > 0) {
            // Without a group or member nothing is sent and no dialog is shown.
            if (this.group != null && this.member != null) {
                showLoading();
                ImService.getInstance().groupOperation(2, Long.toString(group.getGroup_id()), Long.toString(member.getMember_id()), 1, selectedIds, "");
            }
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The loading dialog is closed here only when the base class flags an error; success paths
     * close it from the receiver or handler.
     */
    @Override
    public void dismissProgress() {
        super.dismissProgress();
        if (isShowError) {
            hideLoading();
        }
    }

    /**
     * Builds a new dialog on every call and stores it in loadingDialog, which hideLoading
     * dismisses and clears.
     */
    @SuppressWarnings("deprecation")
	private void showLoading() {

        loadingDialog = new LoadingDialog.Builder(this).create();

        if (!isFinishing() || !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    /**
     * Dismiss is wrapped because it can throw once the window is gone; on failure the field is not
     * cleared.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the candidate list off the main thread, then hands grouping and sorting to the
     * thread pool; UI changes are posted back with runOnUiThread and the handler.
     */
    public final class ContactLoadTask extends AsyncTask {
        /**
         * Set only on the local full-load path with two arguments; stays false when serverContacts
         * is used.
         */
        private boolean needSync;

        @SuppressWarnings("unchecked")
		@Override
        protected final Object doInBackground(final Object[] params) {
            final String[] args = (String[]) params;
            List<Contact> list;
            if (serverContacts != null && serverContacts.size() > 0) {
                list = serverContacts;
            } else {
                needSync = false;
                String key = null;
                boolean isAll = false;
                // Key rules: a missing or empty first argument loads all contacts; otherwise it is
                // turned into a search key, and if that comes back empty, all contacts are loaded
                // too.
                if (args != null && args.length > 0) {
                    key = args[0];
                    if (!TextUtils.isEmpty(key)) {
                        key = PinyinUtils.toSearchKey(key);
                        if (TextUtils.isEmpty(key)) {
                            isAll = true;
                        }
                    } else {
                        key = null;
                        isAll = true;
                    }
                } else {
                    isAll = true;
                }

                long userId = UserManager.getInstance().getUser().userId();
                if (isAll) {
                    list = ImService.getInstance().getContacts();
                    if (args.length == 2) {
                        needSync = true;
                    }
                } else {
                    list = ContactDao.getInstance(MainApplication.getInstance()).searchContacts(userId, key);
                    // The highlight keyword is the raw input uppercased without spaces, e.g. "zh
                    // ang" becomes "ZHANG".
                    if (adapter != null) adapter.setKeyword(args[0].toUpperCase(Locale.CHINA).replace(" ", ""));
                }

                // Collections.emptyList is immutable, but the later insert at the head runs only
                // when the list is non-empty, so it never touches this one.
                if (list == null)
                    list = Collections.emptyList();
            }

            return list;
        }

        @Override
        protected final void onPostExecute(final Object result) {
            final List<Contact> list = (List<Contact>) result;
            // 同步通讯录
            if (needSync) {
                // Requested only after the initial full local load, as flagged by needSync.
                ImService.getInstance().contactOperation(4, null);
            }
            // Grouping runs on a pool thread; sections are built locally and only handed to views
            // inside runOnUiThread.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    boolean isSearch = false;
                    // isSearch decides between sectioned output and one flat list; it is false in
                    // server mode since searchEdit is null.
                    if (searchEdit != null && !TextUtils.isEmpty(searchEdit.getText().toString()))
                        isSearch = true;
                    LogUtil.log("", list.size() + "");
                    final Map<String, List<Contact>> sections = new HashMap<>();
                    for (int i = 0; i < list.size(); i++) {
                        Contact item = list.get(i);
                        // Contacts whose display name yields an empty sort key are skipped and
                        // never shown.
                        final String alphaSort = PinyinUtils.toSortKey(ContactUtils.getDisplayName(item));// 生成排序字符串
                       
                        if (TextUtils.isEmpty(alphaSort)) {
                            continue;
                        }
                        String letter = alphaSort.substring(0, 1).toUpperCase(Locale.CHINA);

                        if ("".compareTo(letter) > 0
                                || "".compareTo(letter) < 0) {
                            letter = "#";
                        }
                        final List<Contact> contactList;
                        if (!sections.containsKey(letter)) {
                            contactList = new ArrayList<Contact>();
                            sections.put(letter, contactList);
                        } else {
                            contactList = sections.get(letter);
                        }
                        contactList.add(item);
                    }
                    List<String> keyList = new ArrayList<String>(sections.keySet());
                    // Puts "#" after every letter and orders the rest naturally, e.g. {"#", "B",
                    // "A"} becomes A, B, #.
                    Collections.sort(keyList, new Comparator<String>() {

                        @Override
                        public int compare(String lhs, String rhs) {
                            if (lhs.equalsIgnoreCase("#"))
                                return 1;
                            else if (rhs.equalsIgnoreCase("#"))
                                return -1;
                            return lhs.compareTo(rhs);
                        }
                    });

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (sideBar != null) sideBar.setSections(sections);
                        }
                    });

                    int totalCnt = 0;
                    // Without a search, each section is sorted by sort key and gets a header
                    // pseudo-contact named after its letter; e.g. three A contacts put the A
                    // header at 0 and the B header at 4.
                    if (!isSearch) {
                        for (final String key : keyList) {
                            final List<Contact> subList = sections.get(key);
                            Collections.sort(subList, new Comparator<Contact>() {
                                @Override
                                public int compare(Contact lhs, Contact rhs) {
                                    return PinyinUtils.toSortKey(ContactUtils.getDisplayName(lhs)).compareTo(PinyinUtils
                                            .toSortKey(ContactUtils.getDisplayName(rhs)));
                                }
                            });
                            if (!isSearch) {
                                Contact sectionItem = new Contact();
                                sectionItem.setComment_name(key);
                                subList.add(0, sectionItem);
                            }
                            sectionIndexMap.put(key, totalCnt);
                            // Sections are posted one by one in key order; the main looper runs
                            // them in that order, so the list grows alphabetically.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adapter != null) adapter.addContacts(subList);
                                }
                            });
                            totalCnt += subList.size();
                        }
                    } else {
                        // A search result is added as one flat list, locking on it like the head
                        // insert below so the two do not overlap.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (list) {
                                    if (adapter != null) adapter.addContacts(list);
                                }
                            }
                        });

                    }

                    // An empty-named marker row is placed at the head only for non-empty search
                    // results.
                    if (isSearch && list.size() > 0) {// 只有正在搜索，并且有结果的时候,才显示朋友标识
                        Contact item = new Contact();
                        item.setComment_name("");
                        synchronized (list) {
                            list.add(0, item);
                        }
                    }

                    // Queued on the same main looper after the posted adapter updates, so the
                    // refresh and dialog dismissal run once they are in.
                    Message msg = new Message();
                    msg.what = MSG_UPDATE_LIST;
                    uiHandler.sendMessage(msg);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after super so it does not stay over the previous screen.
        super.onBackPressed();
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus
                    .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    /**
     * Closes the loading dialog on any broadcast; an invite result whose first member's by1 is
     * "isinvited" returns the members and group as RESULT_OK and finishes.
     */
    private final class InviteResultReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            hideLoading();
            if (intent.getAction().equals(ImActions.ACTION_INVITE_MEMBERS)) {
                String responseString = intent.getStringExtra("data");
                Gson gson = new Gson();
                ArrayList<GroupMembers> data =
                        gson.fromJson(responseString, new TypeToken<ArrayList<GroupMembers>>() {
                        }.getType());

                if (data != null) {// 邀请成功
                    // 判断是否是 邀请
                    if (data.get(0).getBy1().equals("isinvited")) {
                        Intent intent2 = new Intent(AddGroupMemberActivity.this, NewGroupDetailsActivity.class);
                        intent2.putExtra("groupMembers", data);
                        intent2.putExtra("group", group);
                        AddGroupMemberActivity.this.setResult(Activity.RESULT_OK, intent2);
                        finish();
                    }
                }
            } else if (intent.getAction().equals(ImActions.ACTION_IM_NOTICE)) {
                // IM notices are handed to the shared handler with this activity as context.
                ImNoticeHandler.handle(intent.getStringExtra("data"), AddGroupMemberActivity.this);
            }
        }
    }

    /**
     * Turns each SnsContactBean into a Contact, using the user id as id, myid and chat_id and the
     * name as nickname and comment name, then reloads with two arguments; if the server list is
     * empty the task falls back to local contacts and requests a sync.
     */
    @Override
    public void onHttpResponse(HttpRequest request) {
        super.onHttpResponse(request);

        Gson mGson = new Gson();
        JsonArray jsonArray = request.getResponse().getBodyArray();
        List<SnsContactBean> contactList = mGson.fromJson(jsonArray, new TypeToken<ArrayList<SnsContactBean>>() {
        }.getType());
        Log.i("life", "contactList.size()" + contactList.size());
        serverContacts = new ArrayList<Contact>();
        for (SnsContactBean mSnsContactBean : contactList) {
            Contact mContact = new Contact();
            mContact.setId(mSnsContactBean.getUserid());
            mContact.setNick_name(mSnsContactBean.getName());
            mContact.setComment_name(mSnsContactBean.getName());
            mContact.setMyid(mSnsContactBean.getUserid());
            mContact.setAvatar(mSnsContactBean.getHead_url());
            mContact.setChat_id(mSnsContactBean.getUserid());
            serverContacts.add(mContact);
        }
        searchTask = new ContactLoadTask();
        searchTask.execute(new String[]{"", ""});

    }

    /**
     * 获取群成员候选联系人
     */
    public void getContactData() {
        // Sends the group id and org_alias; group must already be set, and the reply is handled in
        // onHttpResponse.
        GroupContactRequest request =
                new GroupContactRequest(35001, this);
        request.setParams("" + this.group.getGroup_id(), NewGroupDetailsActivity.org_alias);
        HttpManager.getInstance().enqueue(request);

    }

}
