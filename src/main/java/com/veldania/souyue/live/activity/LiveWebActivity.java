/*
 * Shows a live forecast web page with a countdown to the planned start, a start-live button for
 * hosts and a reminder toggle for viewers. invoke fills the extras through fillIntentExtras, which
 * also starts the activity. onCreate reads those extras to set button visibility, load the page
 * and start the countdown. A reminder tap sends an add or cancel request. onHttpResponse matches
 * the request id, flips hasOpenRemind, sends the local ACTION_CHANGE_STATE broadcast with the
 * state and foreId, and redraws the button. The two numeric request ids used in onClick must stay
 * equal to those checked in onHttpResponse.
 */
package com.veldania.souyue.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldania.souyue.live.R;
import com.veldania.souyue.live.base.RightSwipeActivity;
import com.veldania.souyue.live.net.HttpResponseListener;
import com.veldania.souyue.live.net.LiveHttpRequest;
import com.veldania.souyue.live.net.req.LiveRequestSender;
import com.veldania.souyue.live.utils.LiveUtils;
import com.veldania.souyue.live.views.CountdownView;
import com.veldania.souyue.live.views.LiveDialog;

/**
 * 直播预告网页，主持人可在此开始直播
 */
public class LiveWebActivity extends RightSwipeActivity implements View.OnClickListener, HttpResponseListener {

    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    /**
     * When passed as liveType, invoke stores jumpFrom "push" instead of a live type, so onCreate
     * falls back to liveType 1 and blocks the reminder button.
     */
    public static final int TYPE_PUSH = 9999;
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_ISHOST = "EXTRA_ISHOST";
    public static final String EXTRA_TIME = "EXTRA_TIME";
    public static final String EXTRA_FOREID = "EXTRA_FOREID";
    public static final String EXTRA_HAS_OPEN_REMIND = "EXTRA_HAS_OPEN_REMIND";
    public static final String EXTRA_JUMP_FROM = "EXTRA_JUMP_FROM";
    public static final String EXTRA_LIVE_TYPE = "EXTRA_LIVE_TYPE";
    /**
     * Only 1 or 2, combined with isHost, shows the start button; any other value hides it.
     */
    int liveType;
    private WebView webView;
    private View startLiveButton;
    private TextView titleView;
    private CountdownView countdownView;
    private View backButton;
    private String title;
    private String url;
    private boolean isHost;
    private String foreId;
    private long time;
    private TextView foreButton;
    /**
     * Mirrors the reminder state; it changes only when a matching request succeeds.
     */
    private boolean hasOpenRemind;
    /**
     * The value "push" disables the reminder toggle in onClick.
     */
    private String jumpFrom; // 跳转来源
    private View foreBtnContent;
    private FrameLayout foreHoldPlace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_web);
        setSwipeBackEnabled(true);
        countdownView = (CountdownView) findViewById(R.id.forecast_countdown);
        countdownView.init();
        webView = (WebView) findViewById(R.id.live_web_content);
        startLiveButton = findViewById(R.id.start_live);
        startLiveButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.live_title);
        backButton = findViewById(R.id.live_web_back);
        backButton.setOnClickListener(this);

        foreButton = (TextView) findViewById(R.id.fore_btn);
        foreHoldPlace = (FrameLayout) findViewById(R.id.fore_hold_place);

        foreBtnContent = findViewById(R.id.fore_btn_content);
        foreBtnContent.setOnClickListener(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // http and https links load inside this WebView; any other scheme returns true without
        // loading, so nothing happens for it.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    webView.loadUrl(url);
                    return true;
                } else {
                    return true;
                }
            }
        });

        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE);
        url = intent.getStringExtra(EXTRA_URL);
        isHost = intent.getBooleanExtra(EXTRA_ISHOST, false);
        // Defaults to the moment of reading, so a missing extra gives a difference of zero or less
        // in the countdown check below.
        time = intent.getLongExtra(EXTRA_TIME, System.currentTimeMillis());
        foreId = intent.getStringExtra(EXTRA_FOREID);
        hasOpenRemind = intent.getBooleanExtra(EXTRA_HAS_OPEN_REMIND, false);
        jumpFrom = intent.getStringExtra(EXTRA_JUMP_FROM);
        liveType = intent.getIntExtra(EXTRA_LIVE_TYPE, 1);
        // Both branches show the button, so any host with liveType 1 or 2 gets it, while liveType
        // 3 or a non-host hides it.
        if (liveType == 2 && isHost) {
            startLiveButton.setVisibility(View.VISIBLE);
        } else if (liveType == 1 && isHost) {
            startLiveButton.setVisibility(View.VISIBLE);
        } else {
            startLiveButton.setVisibility(View.GONE);
        }
        // Hosts get neither the reminder button nor its placeholder.
        if (isHost) {
            foreButton.setVisibility(View.GONE);
            foreHoldPlace.setVisibility(View.GONE);
        }

        webView.loadUrl(url);
        titleView.setText(title);
        // The current time is read again below, so the countdown starts from a slightly smaller
        // value than the one tested here.
        if (time - System.currentTimeMillis() < 0) {
            // The start time has passed, so the counter is hidden. If time is 10 s ahead, the
            // countdown instead starts near 10000 ms.
            findViewById(R.id.counter_layout).setVisibility(View.GONE);
        } else {
            countdownView.setCountdownTime(time - System.currentTimeMillis());
            countdownView.start();
            countdownView.setOnCountdownEndListener(new CountdownView.CountdownEndListener() {

                @Override
                public void onEnd(CountdownView cv) {
                    // The counter hides itself when the countdown reaches zero.
                    findViewById(R.id.counter_layout).setVisibility(View.GONE);
                }
            });
        }

        updateForecastButton();
    }

    /**
     * Picks text, colour and background from hasOpenRemind; it runs at the end of onCreate and
     * after every HTTP response.
     */
    private void updateForecastButton() {
        if (hasOpenRemind) {
            foreButton.setText("已预约");
            foreButton.setTextColor(Color.parseColor("#959595"));
            foreButton.setBackgroundResource(R.drawable.live_forecast_appointment_bg_shape_pressed);
        } else {
            foreButton.setText("预约");
            foreButton.setTextColor(Color.parseColor("#434343"));
            foreButton.setBackgroundResource(R.drawable.live_forecast_appointment_bg_shape_normal);
        }
    }

    /**
     * 跳转至直播详情页
     *
     * @param context       the current page or application.
     * @param url           直播间地址
     * @param time          预期开始时间
     * @param title         标题
     * @param ishost        是否为主持人
     * @param foreId        预告id
     * @param hasOpenRemind 是否已预约
     */
    public static void invoke(Context context, String url, long time,

                              String title, boolean ishost, String foreId, boolean hasOpenRemind) {

        // This overload adds no EXTRA_LIVE_TYPE and no FLAG_ACTIVITY_NEW_TASK, so onCreate uses
        // liveType 1.
        Intent intent = new Intent();
        fillIntentExtras(context, intent, url, time, title, ishost, foreId, hasOpenRemind);
    }

    public static void invoke(Context context, String url, long time,

                              String title, boolean ishost, String foreId, boolean hasOpenRemind, int liveType) {

        Intent intent = new Intent();
        // Push callers get the "push" marker instead of a live type.
        if (liveType == TYPE_PUSH) {
            intent.putExtra(EXTRA_JUMP_FROM, "push");
        } else {
            intent.putExtra(EXTRA_LIVE_TYPE, liveType);
        }
        // The NEW_TASK flag lets this overload start the page from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fillIntentExtras(context, intent, url, time, title, ishost, foreId, hasOpenRemind);
    }

    private static void fillIntentExtras(Context context, Intent intent, String url, long time,
                                         String title, boolean ishost, String foreId, boolean hasOpenRemind) {
        // Besides filling the extras, this method starts the activity.
        intent.setClass(context, LiveWebActivity.class);
        intent.putExtra(EXTRA_TIME, time);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ISHOST, ishost);
        intent.putExtra(EXTRA_FOREID, foreId);
        intent.putExtra(EXTRA_HAS_OPEN_REMIND, hasOpenRemind);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == backButton.getId()) {
            finish();
        } else if (view.getId() == startLiveButton.getId()) {
            if (this.dialog == null) {
                this.dialog = new LiveDialog(context, R.layout.live_dialog_dark);
            }
            // A fresh dialog is built whenever none is showing, so a second tap while it is
            // visible does nothing.
            if (this.dialog == null || !this.dialog.isShowing()) {
                this.dialog = new LiveDialog(context, R.layout.live_dialog_dark);
                Button no = (Button) this.dialog.findViewById(R.id.dialog_cancel);
                Button yes = (Button) this.dialog.findViewById(R.id.dialog_confirm);
                TextView tv = (TextView) dialog.findViewById(R.id.dialog_message_info);
                tv.setText(context.getResources().getString(R.string.live_forecast_start));
                // Touching outside the dialog does not close it; the user must pick cancel or
                // confirm.
                this.dialog.setCanceledOnTouchOutside(false);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveWebActivity.this.dialog.dismiss();
                    }
                });
                // The listener captures title and foreId as they are at this moment.
                yes.setOnClickListener(new LiveStartOnClickListener(title, foreId));
                if (!isFinishing()) {
                    this.dialog.show();
                }
            }
        } else if (view.getId() == foreBtnContent.getId()) {
            // When the page was opened from a push, the tap sends no request and shows no
            // progress.
            if (TextUtils.isEmpty(this.jumpFrom) || !TextUtils.equals("push", this.jumpFrom)) { // push过来的就不让预约

                // The request id chosen here decides which branch onHttpResponse takes.
                if (hasOpenRemind) {
                    // 取消预约
                    LiveRequestSender.cancelRemind(this.context, 1045043, this, this.foreId);
                } else {
                    // 添加预约
                    LiveRequestSender.addRemind(this.context, 696883, this, this.foreId);
                }
                LiveUtils.showProgress(this);
            }
        }
    }

    /**
     * Reused across start-button taps and dismissed in onDestroy if it exists.
     */
    LiveDialog dialog;

    private class LiveStartOnClickListener implements View.OnClickListener {
        String title;
        String foreId;

        public LiveStartOnClickListener(String title, String foreId) {
            this.title = title;
            this.foreId = foreId;
        }

        @Override
        public void onClick(View view) {
            // Opens the host start screen, then dismisses the dialog and closes this page.
            HostStartLiveActivity.invoke(LiveWebActivity.this.context, foreId, title);
            LiveWebActivity.this.dialog.dismiss();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the page is destroyed.
        this.countdownView.stop();
        if (this.dialog != null) {
            try {
                // Any exception from dismissing during teardown is ignored so that onDestroy
                // completes.
                this.dialog.dismiss();
            } catch (Exception e) {
                // eat the exception.
            }
        }
    }

    @Override
    public void onHttpResponse(LiveHttpRequest request) {
        // A successful cancel sets state 0; a successful add sets state 1.
        if (request.getRequestId() == 1045043) {
            hasOpenRemind = false;
            sendStateBroadcast(0);
        } else if (request.getRequestId() == 696883) {
            hasOpenRemind = true;
            sendStateBroadcast(1);
        }
        // Runs for every response, including unmatched ids, which leave the state unchanged.
        updateForecastButton();
    }

    private void sendStateBroadcast(int state) {
        // Sent through LocalBroadcastManager, so only receivers in this app's process get it.
        Intent intent = new Intent("ACTION_CHANGE_STATE");
        intent.putExtra("state", state);
        intent.putExtra("id", foreId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onHttpError(LiveHttpRequest request) {
    }

}
