/*
 * Message centre screen. It loads a header section and a paged remind list into one shared
 * MessageMainData that the adapter renders. Pull-to-refresh reloads the header and page 1, and
 * load-more appends later pages. A Handler ends the spinners 500 ms after a page arrives. Edit
 * mode shows the delete and mark-read buttons, which send the checked ids as a comma-joined string
 * and update the local list once the request succeeds. Leaving sets a result that tells whether
 * unread items remain.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.RvMessageAdapter;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.MessageBean;
import com.mirorix.ybsflz.bean.MessageMainData;
import com.mirorix.ybsflz.bean.SuperRemindBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.view.SwipeMenuRecyclerView;
import com.mirorix.ybsflz.view.TopBar;

import java.util.List;

import android.support.v7.widget.DefaultItemAnimator;

import retrofit2.Call;

import util.SpaceItemDecoration;

public class MessageActivity extends BaseActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, RvMessageAdapter.OnItemCheckListener {

    @BindView(R.id.activity_message)
    RelativeLayout activityMessage;
    @BindView(R.id.topbar) // the id the layout and the binding use
    TopBar topBar;
    @BindView(R.id.rv_message)
    SwipeMenuRecyclerView rvMessage;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_readed)
    Button btnReaded;
    @BindView(R.id.layout_btn)
    RelativeLayout layoutBtn;

    /**
     * Created in initViews with the same messageData instance, so list changes made here show
     * after a notify call.
     */
    private RvMessageAdapter messageAdapter;
    /**
     * Switched only by toggleEditMode. While it is true, back leaves edit mode instead of the
     * screen.
     */
    private Boolean isEditing = false;
    /**
     * Page of the remind list to fetch. Refresh resets it to 1, onLoadMore advances it, and a null
     * page or a failed later page moves it back.
     */
    private int pageIndex = 1;
    /**
     * Never reassigned, so the adapter and every callback share one container.
     */
    private MessageMainData messageData = new MessageMainData();
    /**
     * Set from the last later-page response: false when that page was empty, unchanged when the
     * data was null.
     */
    private boolean hasMoreData = false;
    /**
     * Mirrors the select-all box. The box listener acts only when the box differs from this flag,
     * so onItemChecked updates the flag before changing the box. That way the listener does not
     * recheck or clear every item.
     */
    private boolean allChecked = false;
    /**
     * Message 1 ends a refresh after page 1 loads. Message 2 ends a load-more and shows a
     * no-more-data toast when the last page was empty. Both are posted 500 ms after the response.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    crlRefresh.refreshComplete();
                    dismissDialog();
                    break;
                case 2:
                    if (!hasMoreData)
                        Toast.makeText(MessageActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    crlRefresh.loadMoreComplete();
                    dismissDialog();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData() {
        // The loading dialog is closed by message 1 once page 1 arrives, or here on error. The
        // header and page 1 requests run independently and may finish in either order.
        showDialog("正在加载...");
        apiService.getMessageData(-1).enqueue(new HttpCallback<BaseResponse<MessageBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MessageBean>> call, BaseResponse<MessageBean> response) {
                // Stores the header in the shared container and hands the container back to the
                // adapter.
                messageData.setMessageDataBean(response.getData());
                if (messageData != null) {
                    messageAdapter.setMainData(messageData);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });

        loadSuperRemindPage(1);
    }


    @Override
    public void bindEvents() {
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        // Acts only on changes the user made. A change made from onItemChecked already matches
        // allChecked and is skipped.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (allChecked != isChecked) {
                    setAllSelected(isChecked);
                    allChecked = isChecked;
                }
            }
        });
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void initViews() {
        // The edit action stays hidden until a non-empty remind list arrives.
        topBar.getTv_right().setVisibility(View.GONE);
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);

        messageAdapter = new RvMessageAdapter(context, messageData);
        rvMessage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvMessage.addItemDecoration(new SpaceItemDecoration(context, 1, 1, context.getResources().getColor(R.color.gray_f3)));
        rvMessage.setItemAnimator(new DefaultItemAnimator());
        // Item check changes report back through onItemChecked.
        messageAdapter.setListener(this);
        rvMessage.setAdapter(messageAdapter);

    }

    @OnClick({R.id.btn_delete, R.id.btn_readed})
    public void onClick(View view) {
        // Either button with nothing selected shows a toast and stays in edit mode. Otherwise it
        // sends the request and leaves edit mode at once, without waiting for the reply.
        switch (view.getId()) {
            case R.id.btn_delete:
                String ids = getSelectedIds();
                if (TextUtils.isEmpty(ids))
                    Toast.makeText(this, "还未选择删除内容", Toast.LENGTH_SHORT).show();
                else {
                    deleteMessages(ids);
                    toggleEditMode();
                }
                break;
            case R.id.btn_readed:
                String readIds = getSelectedIds();
                if (TextUtils.isEmpty(readIds))
                    Toast.makeText(this, "还未选择已读信息", Toast.LENGTH_SHORT).show();
                else {
                    markMessagesReaded(readIds);
                    toggleEditMode();
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages so the handler does not touch views after the screen is
        // destroyed.
        refreshHandler.removeMessages(1);
        refreshHandler.removeMessages(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新对应条目的小圆点
        switch (requestCode) {
            case 4210:
                // A result code of 0 (RESULT_CANCELED) leaves the dot unchanged.
                if (resultCode == 0)
                    return;
                messageAdapter.notifyItemChanged(0, false);
                break;
            case 4220:
                if (resultCode == 0)
                    return;
                messageAdapter.notifyItemChanged(1, false);
                MessageBean messageBean = messageData.getMessageDataBean();
                // Clearing order_message makes onBackPressed decide its result from the remind
                // list alone.
                if (messageBean != null)
                    messageBean.setOrder_message(null);
                break;
        }
    }

    public void markMessagesReaded(String ids) {
        showDialog("请稍后...");
        apiService.postMarkMessageReaded(ids).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // The reply body is not inspected. Each checked item gets status "1", the value
                // onBackPressed treats as read, and is unchecked.
                for (SuperRemindBean srb : messageData.getSuperRemindBean()) {
                    if (srb.getChecked()) {
                        srb.setStatus("1");
                        srb.setChecked(false);
                    }
                }
                messageAdapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toast.makeText(MessageActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isEditing) {
            toggleEditMode();
        } else {
            int remindFlag = 0;
            MessageBean messageDataBean = messageData.getMessageDataBean();
            // The result is set only when the header has no order messages. For example, statuses
            // "1","0" give 0, statuses "1","1" give 1, and a header with two order messages sets
            // no result.
            if (messageDataBean == null || messageDataBean.getOrder_message() == null || messageDataBean.getOrder_message().size() == 0) {
                remindFlag = 1;
                List<SuperRemindBean> list = messageData.getSuperRemindBean();
                if (list != null)
                    for (SuperRemindBean remind : list) {
                        if (remind.getStatus().equals("0")) {
                            remindFlag = 0;
                            break;
                        }
                    }
                setResult(remindFlag);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // initData shows the loading dialog again and reloads both the header and page 1.
        pageIndex = 1;
        initData();
    }

    //上拉加载下一页
    @Override
    public void onLoadMore() {
        // The page is advanced before the request. A null response or a failed request rolls it
        // back.
        pageIndex++;
        loadSuperRemindPage(pageIndex);
    }

    private void loadSuperRemindPage(final int index) {
        apiService.getSuperRemindListData(-1, index).enqueue(new HttpCallback<BaseResponse<List<SuperRemindBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<SuperRemindBean>>> call, BaseResponse<List<SuperRemindBean>> response) {

                List<SuperRemindBean> remindLit = response.getData();
                // Page 1 replaces the stored list, even with null. Later pages append to it.
                if (index == 1) {
                    //设置数据
                    messageData.setSuperRemindBean(remindLit);
                    refreshHandler.sendEmptyMessageDelayed(1, 500);
                } else {
                    List<SuperRemindBean> superRemindBeans = messageData.getSuperRemindBean();
                    // For example, on page 2, ten items set hasMoreData to true and are appended.
                    // An empty page sets it to false and appends nothing, so message 2 shows the
                    // no-more toast. A null page moves pageIndex back to 1.
                    if (remindLit != null)
                        hasMoreData = remindLit.size() != 0;
                    else
                        pageIndex--;
                    if (hasMoreData && remindLit != null && remindLit.size() != 0) {
                        // Appends to the list that page 1 stored, or keeps this page as the list
                        // when page 1 stored none.
                        if (superRemindBeans == null)
                            superRemindBeans = remindLit;
                        else
                            superRemindBeans.addAll(remindLit);
                        messageData.setSuperRemindBean(superRemindBeans);
                    }
                    refreshHandler.sendEmptyMessageDelayed(2, 500);
                }

                if (messageData != null) {
                    messageAdapter.setMainData(messageData);
                    List<SuperRemindBean> srList = messageData.getSuperRemindBean();
                    if (srList != null && srList.size() != 0) {
                        // Only shown here; deleteMessages hides it again once the list empties.
                        topBar.getTv_right().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed page 1 leaves pageIndex at 1. Both spinners are ended because the code
                // does not track which gesture started the load.
                if (index != 1)
                    pageIndex--;
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                dismissDialog();
            }
        });
    }

    public void setAllSelected(Boolean isAllSelected) {
        // Sets the check state of every stored item and redraws the whole list.
        for (SuperRemindBean bean : messageData.getSuperRemindBean()) {
            bean.setChecked(isAllSelected);
        }
        messageAdapter.notifyDataSetChanged();
    }

    public void deleteMessages(String ids) {
        showDialog("请稍后...");
        apiService.postDeleteMessage(ids).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                List<SuperRemindBean> srbList = messageData.getSuperRemindBean();
                // Walks backwards so that removing an item does not shift the items not yet
                // visited.
                for (int i = srbList.size() - 1; i >= 0; i--) {
                    SuperRemindBean srb = srbList.get(i);
                    if (srb.getChecked())
                        srbList.remove(srb);
                }
                if (srbList.size() == 0) {
                    topBar.getTv_right().setVisibility(View.GONE);
                }
                messageAdapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toast.makeText(MessageActivity.this, "删除消息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemChecked(boolean checked) {
        List<SuperRemindBean> remindBeans = messageData.getSuperRemindBean();
        if (checked) {
            // The flag becomes true only if the loop reaches the end without finding an unchecked
            // item. For example, three items all checked set it, and the box is ticked. The
            // listener then sees a match and does nothing.
            for (SuperRemindBean srb : remindBeans) {
                if (!srb.getChecked()) {
                    allChecked = false;
                    break;
                }
                allChecked = true;
            }
            if (allChecked)
                cbAll.setChecked(true);
        } else if (allChecked) {
            // The flag is cleared before the box, so the listener skips setAllSelected(false) and
            // the other items keep their checks.
            allChecked = false;
            cbAll.setChecked(false);
        }
    }

    public String getSelectedIds() {
        String ids = "";
        // Joins the ids of checked items in list order, for example "7" and "9" become "7,9". With
        // nothing checked it returns "", which onClick treats as empty.
        for (SuperRemindBean bean : messageData.getSuperRemindBean()) {
            if (bean.getChecked()) {
                if (ids == "")
                    ids = bean.getId();
                else
                    ids += "," + bean.getId();
            }
        }
        return ids;
    }

    private void toggleEditMode() {
        // Flips the mode, tells the adapter, and shows or hides the button bar while swapping the
        // top bar text between the cancel and edit labels.
        isEditing = !isEditing;
        messageAdapter.setEditMode(isEditing);
        if (isEditing) {
            layoutBtn.setVisibility(View.VISIBLE);
            topBar.getTv_right().setText("取消编辑");
        } else {
            layoutBtn.setVisibility(View.GONE);
            topBar.getTv_right().setText("编辑");
        }
    }
}
