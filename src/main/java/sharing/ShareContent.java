/*
 * Holds what one share carries. The constructor sets title, page URL, image, text and image URL,
 * and only the title and the share-point URL can change afterwards.
 */
package sharing;

import android.graphics.Bitmap;

/** What is shared: title, page url, image and text. */
public class ShareContent {
    private String title;
    private final String url;
    private final Bitmap image;
    private final String content;
    private final String imageUrl;
    /**
     * Starts null and is set only through setSharePointUrl.
     */
    private String sharePointUrl;
    private String keyword;
    private String srpId;

    public ShareContent(String title, String url, Bitmap image, String content, String imageUrl) {
        this.title = title;
        this.url = url;
        this.image = image;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public String getContent() { return content; }
    public String getImageUrl() { return imageUrl; }
    public String getSharePointUrl() { return sharePointUrl; }
    public void setSharePointUrl(String sharePointUrl) { this.sharePointUrl = sharePointUrl; }
    public String getKeyword() { return keyword; }
    public String getSrpId() { return srpId; }
}
