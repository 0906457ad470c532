// Stands in for the OpenCV Android SDK's loader callback (the OpenCV Manager protocol; not in openpnp's jar).
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
