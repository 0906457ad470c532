/*
 * Saves a bundled image to the device gallery. A tap on download copies the asset to a file,
 * inserts that file through MediaStore, broadcasts a media-scan request for its Uri, and shows a
 * saved toast. The back button finishes the screen.
 */
package com.mirorix.ybsflz.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;

import util.AssetFileUtils;
import util.ToastUtils2;

public class AiDownloadImgActivity extends BaseActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, AiDownloadImgActivity.class));
    }



    @BindView(R.id.tv_download)
    public TextView tv_download;
    @BindView(R.id.tv_back)
    public TextView tv_back;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_img_download;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindEvents() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The asset is copied to a file of the same name, and the returned path feeds
                // saveImageToGallery.
                String imagePath = AssetFileUtils.copyAssetToFile(AiDownloadImgActivity.this, "icon_ai_paper_img.png", "icon_ai_paper_img.png");
                saveImageToGallery(imagePath);
            }
        });
    }

    public void saveImageToGallery(String imagePath){

        try {
            // The image is inserted with the title "title" and no description; a
            // FileNotFoundException is printed and the method goes on.
            MediaStore.Images.Media.insertImage(getContentResolver(),imagePath,"title", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The scan broadcast and the toast run after the insert attempt, whatever its result.
        Uri uri = Uri.fromFile(new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
        ToastUtils2.show(this, "已成功保存到图库", Toast.LENGTH_SHORT);
    }
}
