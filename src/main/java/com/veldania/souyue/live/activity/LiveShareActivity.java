/*
 * Turns the intent extras into one share and hands it to the channel chosen by the "channel"
 * extra. onCreate first tries to load a bitmap for imageUrl from the image caches. It then uses
 * "from" to build a typed info object for a review, live, meeting or series share, wraps title,
 * url and image in a ShareContent, and switches on channel. Most branches call finish() at once.
 * The Sina branch does not, so that activity closes either in onActivityResult or by the 500 ms
 * timer armed in onResume, which onPause cancels.
 */
package com.veldania.souyue.live.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.veldania.souyue.R;
import com.veldania.souyue.bases.BaseActivity;
import com.veldania.souyue.im.ac.IMShareActivity;
import com.veldania.souyue.im.module.ImShareNews;
import com.veldania.souyue.live.bean.LiveMeetingShareInfo;
import com.veldania.souyue.live.bean.LiveReviewShareInfo;
import com.veldania.souyue.live.bean.LiveShareInfo;
import com.veldania.souyue.share.QQFriendShare;
import com.veldania.souyue.share.QQZoneShare;
import com.veldania.souyue.share.ShareHelper;
import com.veldania.souyue.share.WeixinShare;
import com.veldania.souyue.utils.ShareTextUtils;
import com.veldania.souyue.utils.BitmapUtils;
import com.veldania.souyue.utils.NetworkUtils;

import imageloader.ImageCacheManager;

import sharing.ShareContent;

import login.LoginUtils;

import java.io.File;

/**
 * 用于分享页显示
 *
 * Starts no UI of its own: builds one share from the intent extras, hands it to the channel
 * named by "channel", then closes either right away or through the timer in onResume.
 */
public class LiveShareActivity extends BaseActivity {
    private static final String TAG = LiveShareActivity.class.getName();

    /**
     * Values for the "channel" extra; any value outside 0–3 and 11–12 reaches the default branch,
     * so nothing is shared.
     */
    public static final int SHARE_TO_SYIMFRIEND = 0; // 分享给搜悦私信好友
    public static final int SHARE_TO_SINA = 1; // 分享到新浪
    public static final int SHARE_TO_WEIX = 2; // 分享到微信朋友
    public static final int SHARE_TO_FRIENDS = 3; // 分享到微信好友圈

    public static final int SHARE_TO_QQFRIEND = 11; // 分享到qq朋友
    public static final int SHARE_TO_QQZONE = 12; // 分享到qq空间

    /**
     * Stays -1 when the extra is missing, which hits the default branch; the activity then closes
     * only through the onResume timer.
     */
    private int channel = -1;
    private String title;
    private String liveHostName;
    // 直播分享
    public static final String FORM_LIVE = "Live";
    // 直播回放分享
    public static final String FORM_REIVEW = "LiveReview";
    // 预告分享
    public static final String FORM_MEETING = "Live_meeting";
    // 系列预告
    public static final String FORM_SERIES = "Live_Series";
    // 付费预告
    public static final String FORM_MEETING_PAY = "Live_meeting_pay";

    /**
     * Selects which info object onCreate builds and, on the IM channel, which IMShareActivity
     * start method runs; if the value is missing or unknown, all three info fields stay null.
     */
    private String from; // 分享来源

    /**
     * Holds the delayed finish posted in onResume; onPause clears it, so the timer only runs while
     * the activity stays in front.
     */
    private Handler handler = new Handler();

    /**
     * Set only when from equals FORM_LIVE.
     */
    LiveShareInfo shareInfo;

    /**
     * Stays null when imageUrl is empty or both cache lookups miss; the share still carries
     * imageUrl.
     */
    private Bitmap shareImage = null;

    /**
     * Set only when from equals FORM_REIVEW.
     */
    private LiveReviewShareInfo reviewShareInfo;

    /**
     * Set for meeting, paid meeting and series shares; the series case sets no password flag.
     */
    LiveMeetingShareInfo meetingShareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        channel = getIntent().getIntExtra("channel", -1);
        title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        String imageUrl = getIntent().getStringExtra("imageUrl");

        from = getIntent().getStringExtra("from");
        liveHostName = getIntent().getStringExtra("livehostname");

        // The bitmap comes from the image memory cache first, and the disk image cache is only a
        // fallback. If both fail, shareImage stays null and the share still goes ahead with only imageUrl.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (null == shareImage) {
                shareImage = ImageCacheManager.getInstance().getMemoryBitmap(imageUrl);

            }

            if (null == shareImage) {
                try {
                    // On a disk cache miss, decodeFile receives an empty path. Any exception is
                    // printed and swallowed so the share can still proceed.
                    File f = ImageCacheManager.getInstance().getDiskCache().get(imageUrl);
                    shareImage = BitmapUtils.decodeFile(f == null ? "" : f.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (!TextUtils.isEmpty(from)) {
            if (TextUtils.equals(FORM_REIVEW, from)) {
                // Read again from the raw extra, so this title can be null even when the shared
                // title later falls back to the resource string.
                String reviewTitle = getIntent().getStringExtra("title");
                String liveId = getIntent().getStringExtra("liveId");
                String foreshowId = getIntent().getStringExtra("forshowId");
                String liveThumb = getIntent().getStringExtra("imageUrl");
                String nickname = getIntent().getStringExtra("nickname");
                String userId = getIntent().getStringExtra("userId");
                String userImage = getIntent().getStringExtra("userImage");
                // Counts default to 0 when the extra is absent.
                int fansCount = getIntent().getIntExtra("fansCount", 0);
                int followCount = getIntent().getIntExtra("followCount", 0);
                int watchCount = getIntent().getIntExtra("watchCount", 0);
                String shortUrl = getIntent().getStringExtra("url");
                reviewShareInfo = new LiveReviewShareInfo();
                reviewShareInfo.setTitle(reviewTitle);
                reviewShareInfo.setLiveId(liveId);
                reviewShareInfo.setForeshowId(foreshowId);
                reviewShareInfo.setLiveThumb(liveThumb);
                reviewShareInfo.setNickname(nickname);
                reviewShareInfo.setUserId(userId);
                reviewShareInfo.setUserImage(userImage);
                reviewShareInfo.setFansCount(fansCount);
                reviewShareInfo.setFollowCount(followCount);
                reviewShareInfo.setShortUrl(shortUrl);
                reviewShareInfo.setWatchCount(watchCount);
            } else if (TextUtils.equals(FORM_LIVE, from)) {
                // The extras must be stored as int and long respectively; otherwise Bundle returns
                // the default 0.
                int avroomid = getIntent().getIntExtra("avroomId", 0);
                long blogId = getIntent().getLongExtra("blogId", 0);
                String hostId = getIntent().getStringExtra("hostId");
                String liveId = getIntent().getStringExtra("liveId");
                String bigImage = getIntent().getStringExtra("imageUrl");
                shareInfo = new LiveShareInfo(avroomid, blogId, hostId, liveId, liveHostName);
                shareInfo.setBigImage(bigImage);
            } else if (TextUtils.equals(FORM_MEETING, from) || TextUtils.equals(FORM_MEETING_PAY, from)) {
                String foreshowId = getIntent().getStringExtra("forshowId");
                String bigImage = getIntent().getStringExtra("imageUrl");
                String inviter = getIntent().getStringExtra("inviter");
                // An int extra that defaults to 0 when absent; it is passed through to
                // setNeedPassword as is.
                int needPwd = getIntent().getIntExtra("livePassword", 0);
                meetingShareInfo = new LiveMeetingShareInfo(foreshowId, bigImage);
                meetingShareInfo.setInviter(inviter);
                meetingShareInfo.setNeedPassword(needPwd);
            } else if (TextUtils.equals(FORM_SERIES, from)) {
                String foreshowId = getIntent().getStringExtra("forshowId");
                String bigImage = getIntent().getStringExtra("imageUrl");
                String inviter = getIntent().getStringExtra("inviter");
                meetingShareInfo = new LiveMeetingShareInfo(foreshowId, bigImage);
                meetingShareInfo.setInviter(inviter);
            }
        }
        // The same fixed resource text feeds both the share title and the share body.
        String mContent = this.getString(R.string.live_share_content3);
        // An empty or missing title falls back to the default share title resource.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.live_share_title);
        }

        // url serves both as the link target and, on the next line, as the share point URL read by
        // the IM branch.
        ShareContent mShareContent = new ShareContent(ShareTextUtils.getShareTitle(title, mContent), url, shareImage,
                ShareTextUtils.getShareContent(mContent), imageUrl);
        mShareContent.setSharePointUrl(url);

        switch (channel) {
            case SHARE_TO_SYIMFRIEND:
                // If the user is not logged in, the login screen opens and nothing is shared; the
                // activity finishes in both cases.
                if (LoginUtils.isLoggedIn()) {
                    // The IM message carries the image URL, not the decoded bitmap.
                    ImShareNews mShareNews = new ImShareNews(mShareContent.getKeyword(), mShareContent.getSrpId(),
                            mShareContent.getTitle(), mShareContent.getSharePointUrl(), mShareContent.getImageUrl());

                    // If from matches none of the five values, no IM screen starts, but the
                    // activity still finishes below.
                    if (!TextUtils.isEmpty(from) && TextUtils.equals(FORM_REIVEW, from)) {
                        IMShareActivity.startLiveReviewShare(LiveShareActivity.this, mShareNews, reviewShareInfo);
                    } else if (!TextUtils.isEmpty(from) && TextUtils.equals(FORM_LIVE, from)) {
                        IMShareActivity.startLiveShare(LiveShareActivity.this, mShareNews, shareInfo);
                    } else if (!TextUtils.isEmpty(from) && TextUtils.equals(FORM_MEETING, from)) {
                        // false marks a free meeting and true a paid one, matching FORM_MEETING
                        // and FORM_MEETING_PAY.
                        IMShareActivity.startLiveMeetingShare(LiveShareActivity.this, mShareNews, meetingShareInfo,
                                false);
                    } else if (!TextUtils.isEmpty(from) && TextUtils.equals(FORM_MEETING_PAY, from)) {
                        IMShareActivity.startLiveMeetingShare(LiveShareActivity.this, mShareNews, meetingShareInfo,
                                true);
                    } else if (!TextUtils.isEmpty(from) && TextUtils.equals(FORM_SERIES, from)) {
                        IMShareActivity.startLiveSeriesShare(LiveShareActivity.this, mShareNews, meetingShareInfo);
                    }
                } else {
                    NetworkUtils.toLogin(LiveShareActivity.this);
                }
                finish();
                break;
            case SHARE_TO_WEIX:
                WeixinShare.getInstance().share(mShareContent, false);
                finish();
                break;
            case SHARE_TO_FRIENDS:
                // For the Moments share, the body text replaces the title before sending.
                mShareContent.setTitle(mShareContent.getContent());
                WeixinShare.getInstance().share(mShareContent, true);
                finish();
                break;
            case SHARE_TO_SINA:
                // Unlike the other channels, this branch does not finish here; the activity waits
                // for onActivityResult or the onResume timer.
                ShareHelper.share(LiveShareActivity.this, mShareContent);
                break;
            case SHARE_TO_QQFRIEND:
                QQFriendShare.getInstance().share(LiveShareActivity.this, mShareContent);
                finish();
                break;
            case SHARE_TO_QQZONE:
                QQZoneShare.getInstance().share(LiveShareActivity.this, mShareContent);
                finish();
                break;
            // For an unknown channel nothing is shared; the timer from onResume closes the
            // activity.
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume arms a finish 500 ms later. For example, coming back from a share screen
        // resumes the activity, and it closes half a second after that.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every pending callback, so leaving the screen within 500 ms keeps
        // the activity alive while another screen is in front.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result closes the activity, whatever the request or result code.
        finish();
    }

}
