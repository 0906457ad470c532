/*
 * Mutable holder that gathers, through its setters, what one share picture needs: a list of items,
 * a text, an avatar picture, a user name and fs. The getters return the values unchanged. Nothing
 * is checked, so any field that is never set stays null.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** What the AI-font share picture shows. */
public class AiShearDialogBean {
    private List<AiDetialsBean.DataBean.SinglesBean.AABean> contentList;
    private String textContent;
    private String headImgPic;
    private String userName;
    private String fs;

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getContentList.
     */
    public void setContentList(List<AiDetialsBean.DataBean.SinglesBean.AABean> contentList) {
        this.contentList = contentList;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setHeadImgPic(String headImgPic) {
        this.headImgPic = headImgPic;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public List<AiDetialsBean.DataBean.SinglesBean.AABean> getContentList() {
        return contentList;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getHeadImgPic() {
        return headImgPic;
    }

    public String getUserName() {
        return userName;
    }

    public String getFs() {
        return fs;
    }
}
