package com.garvorix.max_library.driving;

import android.content.res.Resources;
import android.widget.FrameLayout;

import com.garvorix.max_library.R;
import com.garvorix.max_library.util.AppExecutors;
import com.garvorix.max_library.util.BitmapUtils;
import com.garvorix.max_library.view.TextJavaCamerView;

import org.opencv.android.CameraBridgeViewBase;
import org.opencv.core.Core;
import org.opencv.core.Mat;

/**
 * 行驶证识别的相机帧回调
 */
public final class CarDrivingActivity$matCallback$1 implements CameraBridgeViewBase.CvCameraViewListener2 {

    public CarDrivingActivity$matCallback$1(CarDrivingActivity activity) {
        this.activity = activity;
    }

    public final CarDrivingActivity activity;

    @Override
    public void onCameraViewStarted(int width, int height) {
        activity.getTAG();
        StringBuilder sb = new StringBuilder();
        sb.append("height:");
        sb.append(height);
        sb.append(",width:");
        sb.append(width);
    }

    @Override
    public void onCameraViewStopped() {
        activity.getTAG();
    }

    /**
     * Runs on the camera thread: counts frames, rotates portrait frames, and queues model runs on
     * the disk I/O executor, each with its own clone of the frame. The unrotated frame is returned
     * for display.
     */
    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        //设置全局索引表示索引
        activity.setIndexNumber(activity.getIndexNumber() + 1);
        if (inputFrame != null) {
            Mat mat = inputFrame.rgba();
            if (mat != null) {
                /**
                 * 矫正后的图片
                 */
                Mat correctMat = new Mat();

                Resources resources = activity.getResources();
                // Orientation 1 is portrait. Then the frame is rotated 90° clockwise into
                // correctMat; a landscape frame is already upright and is copied.
                if (resources.getConfiguration().orientation == 1) {
                    //这里由回调的mat,返回给correctMat
                    Core.rotate(mat, correctMat, Core.ROTATE_90_CLOCKWISE);
                } else {
                    mat.copyTo(correctMat);
                }
                // captRect is computed once, from the first frame against ll_content, and every
                // later run reuses it.
                if (activity.getCaptRect() == null) {
                    activity.setCaptRect(BitmapUtils.getCenterPreviewRect(
                            (TextJavaCamerView) activity.findViewById(R.id.cameraview),
                            (FrameLayout) activity.findViewById(R.id.ll_content),
                            correctMat));
                }

                //拍照
                if (activity.isCapt()) {
                    activity.setCapt(false);
                    AppExecutors.getInstance().diskIO().execute(new CarDrivingActivity$matCallback$1$onCameraFrame$1(this, correctMat.clone()));
                }

                // The periodic run fires on the tenth frame or later and is skipped while a run is
                // in progress. The capture path above ignores both checks.
                if (activity.getIndexNumber() >= 10 && !activity.isRuning()) {
                    activity.setIndexNumber(0);
                    AppExecutors.getInstance().diskIO().execute(new CarDrivingActivity$matCallback$1$onCameraFrame$2(this, correctMat.clone()));
                }
                // Each queued run got its own clone, so this frame's correctMat is done with.
                correctMat.release();
                return mat;
            }
        }

        return new Mat();
    }


}
