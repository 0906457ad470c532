// Stands in for the vendor's TensorFlow model runner (native, no registry): opens a model file, answers each mode as its screen expects.
package com.shargoodata.tf;

import java.io.File;

public class TensorflowUtils {
    private String model;
    private final int[] runs = new int[9];

    /** 0 when the model file is there, -1 when it is not. */
    public int openSession(String modelPath) {
        if (modelPath == null || !new File(modelPath).isFile()) {
            return -1;
        }
        model = modelPath;
        return 0;
    }

    /**
     * Comma-separated floats in the shape each mode's caller reads; empty with no open session or no
     * image. 0 ID card (5 class scores, front and back by turns, then 8 corner values), 1 registration
     * certificate corner (no,yes), 3 VIN (score,x), 4 licence detection and 8 invoice detection
     * (confidence and 4 corners), 5 face box (score,x,y,w,h), 6 face key points (24 values, mouth open
     * and closed by turns), 7 vehicle paper type (4 scores).
     */
    public String runSession(String base64Image, int mode) {
        if (model == null || base64Image == null || base64Image.isEmpty()) {
            return "";
        }
        boolean first = mode >= 0 && mode < runs.length && runs[mode]++ % 2 == 0;
        switch (mode) {
            case 0:
                return (first ? "0.01,0.01,0.01,0.96,0.01" : "0.01,0.01,0.01,0.01,0.96")
                        + ",0.15,0.15,0.85,0.15,0.15,0.85,0.85,0.85";
            case 1:
                return "0.1,0.9";
            case 3:
                return "0.9,0.5";
            case 4:
                return "0.995,0.1,0.1,0.9,0.1,0.1,0.9,0.9,0.9";
            case 5:
                return "0.98,0.2,0.2,0.6,0.6";
            case 6:
                StringBuilder points = new StringBuilder();
                for (int i = 0; i < 24; i++) {
                    float v = i == 20 ? 1f : i == 19 ? (first ? 0.6f : 0.4f) : 0f;
                    points.append(i == 0 ? "" : ",").append(v);
                }
                return points.toString();
            case 7:
                return "0.9995,0.0002,0.0002,0.0001";
            case 8:
                return "0.97,0.2,0.2,0.8,0.2,0.2,0.8,0.8,0.8";
            default:
                return "";
        }
    }

    public int closeSession() {
        if (model == null) {
            return -1;
        }
        model = null;
        return 0;
    }
}
