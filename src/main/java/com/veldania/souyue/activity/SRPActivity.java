/*
 * Hosts an IndexFragment that gets the launching intent's extras as its arguments.
 */
package com.veldania.souyue.activity;

import android.app.Activity;
import android.os.Bundle;

import com.veldania.souyue.fragment.IndexFragment;

/** The SRP page of a "keyword" and "srpId": its index. */
public class SRPActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation, because after a restore the fragment manager re-creates
        // the fragment itself and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            IndexFragment fragment = new IndexFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
