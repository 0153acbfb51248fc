/*
 * Shows chat messages that carry a shared item (interest board or circle, asked interest, SRP
 * page, discovery post, live stream, live replay, free or paid live meeting, series) as an icon
 * and one line of text, and opens the matching screen when the bubble is tapped. bindData fills
 * three views according to message.getType(). setListeners puts tap and long-press handlers on the
 * share container, and the tap handler switches on the same type codes. In edit mode a tap toggles
 * the row's checkbox and the message's edit flag instead of navigating. Live-related types keep
 * their payload as JSON in the message text, parsed on demand by three static helpers that return
 * null on failure.
 */
package com.veldania.souyue.im.render;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.souyue.business.activity.BusinessCommunityActivity;
import com.veldania.souyue.R;
import com.veldania.souyue.activity.SRPActivity;
import com.veldania.souyue.activity.WebSrcViewActivity;
import com.veldania.souyue.circle.model.Posts;
import com.veldania.souyue.im.module.ImAskInterest;
import com.veldania.souyue.live.LiveMeetingManager;
import com.veldania.souyue.live.activity.LiveActivity;
import com.veldania.souyue.live.activity.LiveReViewPlayActivity;
import com.veldania.souyue.live.bean.LiveMeetingShareInfo;
import com.veldania.souyue.live.bean.LiveReviewShareInfo;
import com.veldania.souyue.live.bean.LiveShareInfo;
import com.veldania.souyue.live.model.LiveAnchorInfo;
import com.veldania.souyue.live.model.LiveReviewInfo;
import com.veldania.souyue.module.ChatMsgEntity;
import com.veldania.souyue.module.SearchResultItem;
import com.veldania.souyue.utils.NetworkUtils;
import com.veldania.souyue.utils.ShareTextUtils;
import com.veldania.souyue.wrestle.activity.WrestleVideoDetailActivity;

import imageloader.ImageCacheManager;
import app.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareMsgRender extends BaseChatMsgRender {
	/**
	 * The three view fields are looked up again on every bindData call and are not read anywhere
	 * else.
	 */
	private ImageView shareIcon;
	private TextView shareText;
	private TextView logoText;
	/**
	 * Holds the title last shown by bindData for types 13, 9/20, 23, 28–31 and 33; other types
	 * leave the previous value in place.
	 */
	private String lastTitle;

	public ShareMsgRender(Context context, ChatMsgAdapter<ChatMsgEntity> adapter, int viewType) {
		super(context, adapter, viewType);
	}

	/**
	 * Calls the base first so its listeners stay installed, then adds the handlers. Both handlers
	 * read message when the event fires, so they act on whatever message the row was last bound
	 * to.
	 */
	@Override
	public final void setListeners() {
		super.setListeners();
		viewHelper.findView(itemView, R.id.ll_msg_share)
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					if (!adapter.isEditMode()) {
					// Both start at 0, and that 0 is what gets passed on when a parse below fails.
					int interestid = 0;
					long talkid = 0;
					switch (message.getType()) {
					case 7: // 分享兴趣给好友聊天记录-用户的兴趣-板块
						try {
							// A non-numeric interest id is logged and leaves interestid at 0, but
							// the board still opens using the blog id.
							interestid = Integer.parseInt(message.getImshareinterest().getInterest_id());
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						SearchResultItem item = new SearchResultItem();
						// Unlike the interest id, the blog id is not wrapped in a try, so it must
						// be a numeric string.
						item.setBlog_id(Long.valueOf(message.getImshareinterest().getBlog_id()));
						item.setInterest_id(interestid);
						NetworkUtils.openSearchResult(context, item);
						break;
					case 13:// 分享兴趣给好友聊天记录-用户的兴趣-圈子
						try {
							interestid = Integer.parseInt(message.getImshareinterest().getInterest_id());
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

						NetworkUtils.openInterest(context, interestid);
						if (message.getChatType() == 4) {
							talkid = message.chatId;
						}
						break;

					case 8:// 分享兴趣给好友聊天记录-用户询的兴趣-板块
						try {
							// For asked interests the id is parsed as a long into talkid, and that
							// value is what opens the interest; it stays 0 if parsing fails.
							talkid = Long.parseLong(message.getImaskinterest().getInterest_id());
						} catch (NumberFormatException e1) {
							e1.printStackTrace();
						}
						NetworkUtils.openInterest(context, talkid);
						break;

					case 14:// 分享兴趣给好友聊天记录-用户询的兴趣-圈子
						try {
							talkid = Long.parseLong(message.getImaskinterest().getInterest_id());
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						NetworkUtils.openInterest(context, talkid);
						break;
					case 9:// 分享SRP聊天记录
					case 20:// 分享SRP聊天记录

						// Business-community shares, whose type string is "shangmai", open the
						// community screen by org alias and skip the SRP handling.
						if (ShareTextUtils.isNotEmpty(message.getImsharenews().getType()) && message.getImsharenews().getType().equals("shangmai")) {
							BusinessCommunityActivity.invoke(context, "", "", "", message.getImsharenews().getOrg_alias());
							break;
						}

						// setImage takes a list, so the single image URL is wrapped in one; it is
						// used only on the openSearchResult branch.
						List<String> pic = new ArrayList<String>();
						pic.add(message.getImsharenews().getImgurl());
						SearchResultItem shareSRPItem = new SearchResultItem();
						String url = message.getImsharenews().getUrl();
						String keyword = message.getImsharenews().getKeyword();
						String srpId = message.getImsharenews().getSrpid();
						String title = message.getImsharenews().getTitle();
						// URLs containing the domain string from the trade_zae_domain resource
						// open in the web viewer with the keyword. Other news URLs go through
						// openSearchResult with a filled-in item.
						String splitstr = context.getResources().getString(R.string.trade_zae_domain);
						// Only news-type shares with a non-empty URL take the URL path; every
						// other SRP share opens the SRP screen by keyword and srpId.
						if (url != null && !"".equals(url) && message.isShareNewsType()) {
							if (url.contains(splitstr)) {
								Intent intent1 = new Intent(context, WebSrcViewActivity.class);
								intent1.putExtra("source_url", url);
								intent1.putExtra("page_keyword", keyword);
								context.startActivity(intent1);
							} else {
								shareSRPItem.setUrl(url);
								shareSRPItem.setKeyword(keyword);
								shareSRPItem.setSrpId(srpId);
								shareSRPItem.setImage(pic);
								shareSRPItem.setTitle(title);
								NetworkUtils.openSearchResult(context, shareSRPItem);
							}

						} else {
							Intent intent1 = new Intent(context, SRPActivity.class);
							intent1.putExtra("keyword", keyword);
							intent1.putExtra("srpId", srpId);
							context.startActivity(intent1);
						}
						if (message.getChatType() == 4) {
							talkid = message.chatId;
						}
						break;
					case 23:// 分享发现聊天记录
						// Same business-community shortcut as for SRP shares, keyed by the post's
						// org alias.
						if (ShareTextUtils.isNotEmpty(message.getmPosts().getType()) && message.getmPosts().getType().equals("shangmai")) {
							BusinessCommunityActivity.invoke(context, "", "", "", message.getmPosts().getOrg_alias());
							break;
						}
						Posts mPost = message.getmPosts();

						String packageName = mPost.getPfAppName();
						// Both checks must pass: the post came from the named package, and this
						// app is that same package. Only then, with webInvokeType 0 and a
						// non-empty video id, does the native video screen open and the handler
						// return. Otherwise control falls through to the web page.
						if(TextUtils.equals(packageName, "com.gedoushijie")&& TextUtils.equals(packageName, AppInfo.getPackageName())){
							switch (mPost.getWebInvokeType()) {
							case 0:
								String videoId = mPost.getVideoId();
								if (!TextUtils.isEmpty(videoId)) {
									WrestleVideoDetailActivity.invoke(context, videoId);
									return;
								}
								break;
							default:
								break;
							}
						}
						NetworkUtils.openWebPage(context, mPost.getUrl(), "interactWeb");
						if (message.getChatType() == 4) {
							talkid = message.chatId;
						}
						break;
					case 28://直播语句邀请分享 
						// The type 28 payload is JSON in the message text. If parsing fails the
						// helper returns null and the tap does nothing.
						LiveShareInfo liveinfo = parseLiveShareInfo(message);
						if(liveinfo!=null){
							LiveActivity.invoke(context, liveinfo.getHostId(), liveinfo.getAvRoomId(), liveinfo.getLiveId());
						}
						break;
					case 29://直播回看语音邀请
						LiveReviewShareInfo liveReviewShareInfo = parseLiveReviewShareInfo(message);

						if (liveReviewShareInfo != null) {
							// The replay player takes a LiveReviewInfo, so the share payload is
							// copied field by field into it, with an anchor built from the user
							// id, nickname and image.
							LiveReviewInfo liveReviewInfo = new LiveReviewInfo();
							LiveAnchorInfo liveAnchorInfo = new LiveAnchorInfo(liveReviewShareInfo.getUserId(), liveReviewShareInfo.getNickname(), liveReviewShareInfo.getUserImage());
							liveAnchorInfo.setFansCount(liveReviewShareInfo.getFansCount());
							liveAnchorInfo.setFollowCount(liveReviewShareInfo.getFollowCount());

							liveReviewInfo.setAnchorInfo(liveAnchorInfo);
							liveReviewInfo.setTitle(liveReviewShareInfo.getTitle());
							liveReviewInfo.setForeshowId(liveReviewShareInfo.getForeshowId());
							liveReviewInfo.setLiveId(liveReviewShareInfo.getLiveId());
							liveReviewInfo.setLiveThumb(liveReviewShareInfo.getLiveThumb());
							liveReviewInfo.setShortUrl(liveReviewShareInfo.getShortUrl());
							liveReviewInfo.setWatchCount(liveReviewShareInfo.getWatchCount());

							LiveReViewPlayActivity.invoke(context, liveReviewInfo);
						}

						break;

					case 30://包场语音直播分享
						LiveMeetingShareInfo shareinfo = parseLiveMeetingShareInfo(message);
						if (shareinfo != null) {
							// needPassword is an int flag, and only the value 1 asks for a
							// password.
							LiveMeetingManager.getInstance().enterMeeting(context, shareinfo.getForeshowId(), shareinfo.getBigImage(), shareinfo.getInviter(), shareinfo.getNeedPassword() == 1);
						}
						break;
					case 31://收费包场语音直播分享
						// Paid meetings use the same payload type and the same entry call as type
						// 30.
						LiveMeetingShareInfo shareinfoPay = parseLiveMeetingShareInfo(message);
						if (shareinfoPay != null) {
							LiveMeetingManager.getInstance().enterMeeting(context, shareinfoPay.getForeshowId(), shareinfoPay.getBigImage(), shareinfoPay.getInviter(), shareinfoPay.getNeedPassword() == 1);
						}
						break;
					case 32: //分享搜我兴趣给好友聊天记录
						long interestid32 = 0;
						try {
							// Type 32 carries raw JSON. A missing key or bad JSON (JSONException)
							// or a non-numeric id leaves interestid32 at 0, and 0 is still passed
							// to openInterestPage.
							JSONObject obj = new JSONObject(message.getText());
							interestid32 = Long.parseLong(obj.get("interest_id")
									.toString());
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						NetworkUtils.openInterestPage(context, interestid32, "0");
					    break;
					case 33: //系列分享
						// Series shares reuse the meeting payload, but only its live id is used.
						LiveMeetingShareInfo seriesShareInfo = parseLiveMeetingShareInfo(message);
						if (seriesShareInfo != null) {
							LiveMeetingManager.getInstance().openSeries(context, seriesShareInfo.getLiveId());
						}
						break;
					default:
						break;
					}
					}else{
						// The checkbox, the message's edit flag and the background drawable change
						// together, so the drawn state matches the flag kept on the message.
						if(checkBox.isChecked()){
							checkBox.setChecked(false);
							message.setEdit(false);
							checkBox.setBackgroundResource(R.drawable.im_chat_checkbox);
						}else{
							message.setEdit(true);
							checkBox.setChecked(true);
							checkBox.setBackgroundResource(R.drawable.im_chat_checkbox_selected);
						}
					}
				}
			});
		
		viewHelper.findView(itemView, R.id.ll_msg_share)
			.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public final boolean onLongClick(View v) {
					// Returning true consumes the long press so it is not also handled as a click.
					// In edit mode it is consumed without showing a menu.
					if(!adapter.isEditMode()) showLongClickMenu(false, false);
					return true;
				}
			});
	}

	/**
	 * Runs the base binding, then looks up the views and fills icon and text by type. Each branch
	 * sets only the properties it needs: the visibility and logoText changes made here are not
	 * reset by this method for later binds.
	 */
	@Override
	public final void bindData(int index) {
		super.bindData(index);
		shareIcon = (ImageView) viewHelper.findView(itemView, R.id.im_share_news_icon);
		shareText = (TextView) viewHelper.findView(itemView, R.id.im_share_news_context);
		logoText = (TextView) viewHelper.findView(itemView, R.id.im_logo_icon);

		switch (message.getType()) {
		case 7: // 用户的兴趣-板块
			if (message.getImshareinterest() != null) {
				// A missing logo falls back to the bundled logo, and the icon is forced visible.
				if (!ShareTextUtils.isEmpty(message.getImshareinterest().getBlog_logo())) {
					ImageCacheManager.getInstance().displayImage(message.getImshareinterest().getBlog_logo(), shareIcon, MsgUtils.getImageOptions());
				} else {
					shareIcon.setImageResource(R.drawable.logo);
				}
				shareIcon.setVisibility(View.VISIBLE);
				String shareInterestTopic = "";
				// An empty blog title falls back to the blog content as the displayed topic.
				if(!ShareTextUtils.isEmpty(message.getImshareinterest().getBlog_title())){
					shareInterestTopic = message.getImshareinterest().getBlog_title();
				}else{
					shareInterestTopic = message.getImshareinterest().getBlog_content();
				}
				shareText.setText(shareInterestTopic);
			}
			break;
		case 13:// 用户的兴趣-圈子
			if (message.getImshareinterest() != null) {
				String topic = "";
				if (!ShareTextUtils.isEmpty(message.getImshareinterest().getBlog_logo())) {
					ImageCacheManager.getInstance().displayImage(message.getImshareinterest().getBlog_logo(), shareIcon, MsgUtils.getImageOptions());
				} else {
					// A circle with no logo hides the icon rather than showing the fallback logo.
					shareIcon.setVisibility(View.GONE);
				}
				if (!ShareTextUtils.isEmpty(message.getImshareinterest().getBlog_title())) {
					topic = message.getImshareinterest().getBlog_title();
				} else {
					topic = message.getImshareinterest().getBlog_content();
				}
				shareText.setText(topic);
				lastTitle = topic;
			}
			break;
		case 20:// SRP列表
		case 9:// SRP详情
			if (message.getImsharenews() != null) {
				// An image URL loads through the cache; with none, the bundled logo is shown
				// instead.
				if (!ShareTextUtils.isEmpty(message.getImsharenews().getImgurl())) {
					ImageCacheManager.getInstance().displayImage(message.getImsharenews().getImgurl(), shareIcon, MsgUtils.getImageOptions());
				} else {
					shareIcon.setImageResource(R.drawable.logo);
				}
				shareIcon.setVisibility(View.VISIBLE);
				shareText.setText(message.getImsharenews().getTitle());
				lastTitle = message.getImsharenews().getTitle();
			}
			break;

		case 23:// 发现
			if (message.getmPosts() != null) {
				String title = "";
				// Posts without an image hide the icon, and an empty title falls back to the post
				// content.
				if (!ShareTextUtils.isEmpty(message.getmPosts().getImage_url())) {
					ImageCacheManager.getInstance().displayImage(message.getmPosts().getImage_url(), shareIcon, MsgUtils.getImageOptions());
				} else {
					shareIcon.setVisibility(View.GONE);
				}
				if (!ShareTextUtils.isEmpty(message.getmPosts().getTitle())) {
					title = message.getmPosts().getTitle();
				} else {
					title = message.getmPosts().getContent();
				}
				shareText.setText(title);
				lastTitle = title;
			}
			break;
		case 8:// 用户询的兴趣-板块
			if (message.getImaskinterest() != null) {
				if (!ShareTextUtils.isEmpty(message.getImaskinterest().getInterest_logo())) {
					ImageCacheManager.getInstance().displayImage(message.getImaskinterest().getInterest_logo(), shareIcon, MsgUtils.getImageOptions());
				} else {
					shareIcon.setImageResource(R.drawable.logo);
				}
				shareIcon.setVisibility(View.VISIBLE);
				// An empty interest name leaves shareText as it was, possibly with text from an
				// earlier bind.
				if (!ShareTextUtils.isEmpty(message.getImaskinterest().getInterest_name())) {
					shareText.setText(message.getImaskinterest().getInterest_name());
				}
				// Asked-interest rows label logoText with the interest icon on the left and the
				// interest string.
				logoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.im_chat_interest_icon, 0, 0, 0);
				logoText.setText(R.string.im_interest_text);
			}
			break;
		case 14:// 用户询的兴趣-圈子
			if (message.getImaskinterest() != null) {
				if (!ShareTextUtils.isEmpty(message.getImaskinterest().getInterest_logo())) {
					ImageCacheManager.getInstance().displayImage(message.getImaskinterest().getInterest_logo(), shareIcon, MsgUtils.getImageOptions());
				} else {
					// As with circles above, a missing logo hides the icon instead of showing the
					// fallback.
					shareIcon.setVisibility(View.GONE);
				}
				if (!ShareTextUtils.isEmpty(message.getImaskinterest().getInterest_name())) {
					shareText.setText(message.getImaskinterest().getInterest_name());
				}
				logoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.im_chat_interest_icon, 0, 0, 0);
				logoText.setText(R.string.im_interest_text);
			}
			break;
		case 28:
			// The live payload is parsed from the message text on every bind. A null result leaves
			// the views as they were.
			LiveShareInfo info = parseLiveShareInfo(message);
			if(info!=null){
				if (!ShareTextUtils.isEmpty(info.getAvatar())) {
					ImageCacheManager.getInstance().displayImage(info.getAvatar(), shareIcon, MsgUtils.getImageOptions());
				} else {
					shareIcon.setImageResource(R.drawable.logo);
				}
				shareText.setText(info.getTitle());
				lastTitle = info.getTitle();
			}
			break;
		case 29://直播回看语音邀请
			LiveReviewShareInfo liveReviewShareInfo = parseLiveReviewShareInfo(message);
			if (liveReviewShareInfo != null) {
				// Replay rows use the anchor's user image as the icon.
				if (!ShareTextUtils.isEmpty(liveReviewShareInfo.getUserImage())) {
					ImageCacheManager.getInstance().displayImage(liveReviewShareInfo.getUserImage(), shareIcon, MsgUtils.getImageOptions());

				} else {
					shareIcon.setImageResource(R.drawable.logo);
				}
				shareText.setText(liveReviewShareInfo.getTitle());
				lastTitle = liveReviewShareInfo.getTitle();
			}
			break;
		case 30:// 语音直播分享
			LiveMeetingShareInfo meetingShareInfo = parseLiveMeetingShareInfo(message);
			if (meetingShareInfo != null) {
				// Meeting rows use the payload's avatar, falling back to the bundled logo.
				if (!ShareTextUtils.isEmpty(meetingShareInfo.getAvatar())) {
					ImageCacheManager.getInstance().displayImage(meetingShareInfo.getAvatar(), shareIcon, MsgUtils.getImageOptions());

				} else {
					shareIcon.setImageResource(R.drawable.logo);
				}
				shareText.setText(meetingShareInfo.getTitle());
				lastTitle = meetingShareInfo.getTitle();
			}
			break;
		case 31:
			LiveMeetingShareInfo meetingShareInfopay = parseLiveMeetingShareInfo(message);
			if (meetingShareInfopay != null) {
				if (!ShareTextUtils.isEmpty(meetingShareInfopay.getAvatar())) {
					ImageCacheManager.getInstance().displayImage(meetingShareInfopay.getAvatar(), shareIcon, MsgUtils.getImageOptions());
				} else {
					shareIcon.setImageResource(R.drawable.logo);
				}
				shareText.setText(meetingShareInfopay.getTitle());
				lastTitle = meetingShareInfopay.getTitle();
			}
			break;
		case 33://系列
			// Series rows are drawn like meetings from the same payload type.
			LiveMeetingShareInfo seriesShareInfo = parseLiveMeetingShareInfo(message);
			if (seriesShareInfo != null) {
				if (!ShareTextUtils.isEmpty(seriesShareInfo.getAvatar())) {
					ImageCacheManager.getInstance().displayImage(seriesShareInfo.getAvatar(), shareIcon, MsgUtils.getImageOptions());
				} else {
					shareIcon.setImageResource(R.drawable.logo);
				}
				shareText.setText(seriesShareInfo.getTitle());
				lastTitle = seriesShareInfo.getTitle();
			}
			break;
		case 32:// 询兴趣
			ImAskInterest askInterest = message.getImaskinterest();
			if (askInterest == null) {
				// When the entity has no ask-interest object, the text is parsed as JSON with
				// Gson. A null result, as Gson gives for empty text, becomes an empty
				// ImAskInterest so the getters below have an object to call.
				askInterest = new Gson().fromJson(message.getText(), new TypeToken<ImAskInterest>() {
				}.getType());
				if (askInterest == null) {
					askInterest = new ImAskInterest();
				}
			}

			if (!ShareTextUtils.isEmpty(askInterest.getInterest_logo())) {
				// This is the only branch that uses the ask-interest image options instead of the
				// common ones.
				ImageCacheManager.getInstance().displayImage(askInterest.getInterest_logo(), shareIcon, MsgUtils.getAskInterestImageOptions());
			} else {
				shareIcon.setImageResource(R.drawable.logo);
			}
			shareIcon.setVisibility(View.VISIBLE);
			if (!ShareTextUtils.isEmpty(askInterest.getInterest_name())) {
				shareText.setText(askInterest.getInterest_name());
			}
			logoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.im_chat_interest_icon, 0, 0, 0);
			logoText.setText(R.string.im_interest_text);
		// Case 32 has no break and runs into this default, which only breaks.
		default:
			break;
		}
	}

	/**
	 * Both side layouts must contain ll_msg_share, im_share_news_icon, im_share_news_context and
	 * im_logo_icon, the ids looked up above.
	 */
	@Override
	protected final int getLeftLayoutId() {
		return R.layout.msg_share_left_view;
	}

	@Override
	protected final int getRightLayoutId() {
		return R.layout.msg_share_right_view;
	}

	/**
	 * Parses the message text as LiveShareInfo. Any exception, including malformed JSON, is logged
	 * and null is returned, so every caller checks for null. Binding and tapping each parse the
	 * text again.
	 */
	private static LiveShareInfo parseLiveShareInfo(ChatMsgEntity msgEntity) {
		LiveShareInfo shareInfo = null;
		try {
			shareInfo = new Gson().fromJson(msgEntity.getText(), LiveShareInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shareInfo;
	}
	
	/**
	 * Meeting payload parser, shared by types 30, 31 and 33. It returns null when parsing throws.
	 */
	private static LiveMeetingShareInfo parseLiveMeetingShareInfo(
			ChatMsgEntity msgEntity) {
		LiveMeetingShareInfo shareInfo = null;
		try {
			shareInfo = new Gson().fromJson(msgEntity.getText(),
					LiveMeetingShareInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shareInfo;
	}

	/**
	 * Replay payload parser for type 29. It returns null when parsing throws, and both the click
	 * and bind paths skip their work in that case.
	 */
	private static LiveReviewShareInfo parseLiveReviewShareInfo(
			ChatMsgEntity msgEntity) {
		LiveReviewShareInfo shareInfo = null;
		try {
			shareInfo = new Gson().fromJson(msgEntity.getText(),
					LiveReviewShareInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shareInfo;
	}

}
