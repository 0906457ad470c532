/*
 * Lets the user choose which storage volume video downloads go to. initViews builds the list of
 * volumes from PolyvDevMountInfo: the external SD card only when it reports a path, and internal
 * storage always. It hands that list and the previously saved path to a StorageAdapter. Tapping a
 * row creates a download folder under that volume, points the Polyv SDK client at it, marks the
 * row as selected and saves the volume's root path. The click listener reads storages and adapter,
 * which initViews creates, and analytics page timing is bracketed by onResume and onPause.
 */
package com.mirorix.ybsflz.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.bean.StorageBean;
import com.mirorix.ybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.StorageAdapter;

import util.ActivityStateUtils;

public class SetDownloadPathActivity extends BaseActivity {
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.listView)
    public ListView listViewStorage;
    /**
     * Holds the SD card entry first when present, then internal storage; a list row's position
     * indexes straight into this list.
     */
    public List<StorageBean> storages;
    public StorageAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_set_download_path;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvents() {
        listViewStorage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With an SD card present, position 0 is the card and 1 is internal storage;
                // without one, position 0 is internal storage.
                String storagePath = storages.get(position).getStoragePath();
                PolyvSDKClient client = PolyvSDKClient.getInstance();
                // The SDK gets the spstudy/VideoDownload subfolder, while the adapter and the
                // saved setting get only the volume root in storagePath.
                File downFile = new File(storagePath + "/spstudy/VideoDownload");
                if(!downFile.exists()){
                    // mkdirs also creates any missing parent folders of the subfolder.
                    downFile.mkdirs();
                }
                client.setDownloadDir(downFile);
                // Updates the highlighted row at once, without rebuilding the list.
                adapter.setSelectedPath(storagePath);
                // the choice is stored as DOWNLOAD_PATH, which initViews reads back
                ActivityStateUtils.save(context, "DOWNLOAD_PATH", storagePath);
            }
        });
    }
    @Override
    public void initViews() {
        storages = new ArrayList<>();

        PolyvDevMountInfo info = PolyvDevMountInfo.getInstance();
        // TextUtils.isEmpty is true for both null and "", so a device that reports no card path
        // gets no SD card row.
        if(!TextUtils.isEmpty(info.getExternalSDCardPath())){
            StorageBean data = new StorageBean();
            data.setStorageName("SD卡");
            data.setStoragePath(info.getExternalSDCardPath());
            data.setTotalSize(info.getSDCardTotalSpace());
            data.setAvaSize(info.getSDCardAvailSpace());
            storages.add(data);
        }

        // Internal storage is added unconditionally, so the list always has at least one row.
        StorageBean data = new StorageBean();
        data.setStorageName("内部存储");
        data.setStoragePath(info.getInternalSDCardPath());
        data.setTotalSize(PolyvDevMountInfo.getTotalInternalMemorySize());
        data.setAvaSize(PolyvDevMountInfo.getAvailableInternalMemorySize());
        storages.add(data);

        // Falls back to "none" when no path has been saved yet, and the adapter receives that
        // value unchanged.
        String selectedPath = (String) ActivityStateUtils.get(context, "DOWNLOAD_PATH", "none");
        adapter = new StorageAdapter(SetDownloadPathActivity.this,storages,selectedPath);
        listViewStorage.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        // Ends page timing under the same page name that onResume starts, so the analytics SDK can
        // pair the two calls.
        MobclickAgent.onPageEnd("设置下载路径页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("设置下载路径页面");
        super.onResume();
    }
}
