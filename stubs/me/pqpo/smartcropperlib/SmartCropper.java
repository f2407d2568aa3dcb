// Stand-in for SmartCropper: its edge-detection model is not used by any built screen, so there is nothing to load.
package me.pqpo.smartcropperlib;

import android.content.Context;

public class SmartCropper {
    public static void buildImageDetector(Context context) {
    }
}
