package utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import event.EventBus;

/**
 * Sharing to WeChat, QQ and Weibo. Here it goes through the system share sheet: a link as text,
 * an image as a picture. Its start is then posted on the event bus (true), which closes the
 * screens' "loading" dialogs. The scene (friend or timeline / QQ or Qzone) and source arguments
 * are the share SDK's and are not used by the share sheet.
 */
public class ShareUtil {

    public static void shareToWeChat(Activity activity, String title, String text, String url, String imageUrl, int scene, int from) {
        share(activity, title, text, url, null);
    }

    public static void shareToWeChat(Activity activity, String title, String text, int imageRes, Bitmap image, String url, int scene, int from) {
        share(activity, title, text, url, image);
    }

    public static void shareToQQ(Activity activity, String title, String text, String url, String imageUrl, int scene, int from) {
        share(activity, title, text, url, null);
    }

    public static void shareToQQ(Activity activity, String title, String text, int imageRes, Bitmap image, String url, int scene, int from) {
        share(activity, title, text, url, image);
    }

    public static void shareToSina(Activity activity, String title, String text, String url, String imageUrl, int from) {
        share(activity, title, text, url, null);
    }

    private static void share(Activity activity, String title, String text, String url, Bitmap image) {
        Intent send = new Intent(Intent.ACTION_SEND);
        String stored = image == null ? null
                : MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, title, text);
        if (stored != null) {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(stored));
        } else {
            send.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, (title == null ? "" : title + "\n") + (text == null ? "" : text + "\n") + (url == null ? "" : url));
        }
        activity.startActivity(Intent.createChooser(send, "分享到"));
        EventBus.getInstance().post(true);
    }
}
