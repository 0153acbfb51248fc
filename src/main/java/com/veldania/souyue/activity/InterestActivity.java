package com.veldania.souyue.activity;

import android.app.Activity;

/** An interest or board, by its "interest_id" (and "blog_id" for a post). */
public class InterestActivity extends Activity {
}
