// Stand-in for the Polyv video SDK's player view: it keeps the video and the play state, and decodes nothing.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PolyvVideoView extends FrameLayout {
    private String vid;
    private boolean playing;

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCurrentVid() {
        return vid;
    }

    public void start() {
        playing = vid != null;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
