/*
 * Turns a view about the vertical axis through a pivot point while moving it along the camera's z
 * axis. The angle runs linearly from fromDegrees to toDegrees. The Camera is only created in
 * initialize, so initialize must run before applyTransformation.
 */
package com.torlevia.music.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3dAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerY;
    private final float centerX;
    private final float depth;
    private final boolean reverse;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float f, float f1, boolean flag) {

        // The full z distance, in camera units, that the view travels over the animation.
        depth = 200F;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        centerX = f;
        centerY = f1;
        reverse = flag;
    }

    @Override
    protected final void applyTransformation(float f, Transformation transformation) {


        float f8 = fromDegrees;
        float f1 = (toDegrees - fromDegrees) * f;
        float f2 = centerX;
        float f4 = centerY;

        // This is the linear angle. From 0 to 90 at f = 0.5 it is 45 degrees.
        float f3 = f8 + f1;
        Matrix matrix = transformation.getMatrix();
        camera.save();
        // When reverse is set, the view moves away as f grows (0 to 200); otherwise it starts at
        // 200 and comes back to 0.
        if (reverse)
            camera.translate(0.0F, 0.0F, depth * f);
        else
            camera.translate(0.0F, 0.0F, depth * (1.0F - f));
        camera.rotateY(f3);
        camera.getMatrix(matrix);
        // The save/restore pair keeps each frame's rotation and translation from building up in
        // the shared Camera.
        camera.restore();
        // Shifting the pivot to the origin before the camera matrix and back afterwards makes the
        // rotation centre on (centerX, centerY) instead of the view's top-left corner.
        matrix.preTranslate(-f2, -f4);
        matrix.postTranslate(f2, f4);
    }

    @Override
    public final void initialize(int i, int j, int k, int l) {
        super.initialize(i, j, k, l);
        camera = new Camera();
    }
}
