/*
 * Shows a group's member ids under an add button; the button opens AddGroupMemberActivity with the
 * extras this activity got, and the members it returns are appended to the list.
 */
package com.veldania.souyue.im.ac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.tuita.sdk.im.db.module.GroupMembers;
import com.veldania.souyue.R;
import com.veldania.souyue.bases.BaseActivity;

import java.util.List;

/**
 * The group's details: lists the members that AddGroupMemberActivity invites.
 */
public class NewGroupDetailsActivity extends BaseActivity implements View.OnClickListener {
    /** The alias of the community the open group belongs to. */
    public static String org_alias;
    /**
     * Member ids are shown through toString and only ever appended, so inviting the same member
     * again lists the id twice.
     */
    private ArrayAdapter<Long> members;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        Button add = new Button(this);
        add.setText(R.string.group_add_member);
        add.setOnClickListener(this);
        // As a header view the button sits above the rows and scrolls with them.
        list.addHeaderView(add);
        members = new ArrayAdapter<Long>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(members);
        setContentView(list);
    }

    @Override
    public void onClick(View v) {
        startActivityForResult(new Intent(this, AddGroupMemberActivity.class).putExtras(getIntent()), 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; a RESULT_OK result must carry a groupMembers list,
        // whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            for (GroupMembers m : (List<GroupMembers>) data.getSerializableExtra("groupMembers")) {
                members.add(m.getMember_id());
            }
        }
    }
}
