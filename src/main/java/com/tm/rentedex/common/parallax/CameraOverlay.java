/*
 * A plain View subclass with no drawing or state of its own.
 */
package com.tm.rentedex.common.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view laid over the camera preview in activity_camera. Only ActivityCameraBinding uses it, and
 * only as the type of its cameraOverlay view, so it holds just the constructors that inflation calls.
 */
public class CameraOverlay extends View {

    public CameraOverlay(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this two-argument constructor for a view declared in XML.
     */
    public CameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
