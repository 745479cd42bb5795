/*
 * setFrame reruns the matrix calculation on every layout pass, and applyTopCrop can also be called
 * directly with a drawable.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows its image scaled to fill the view, centred across and cropped from the top edge.
 */
public class TopCropImageView extends AppCompatImageView {
    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The matrix set in applyTopCrop only takes effect with ScaleType.MATRIX.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        applyTopCrop(getDrawable());
        return changed;
    }

    /**
     * Scales the drawable to cover the view and scrolls it to its top edge.
     */
    public void applyTopCrop(Drawable drawable) {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // If there is no drawable, no laid-out width or no positive intrinsic size, the current
        // matrix is kept.
        if (drawable == null || viewWidth <= 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a padded area of 300x200 and a drawable of 200x50 give scale max(1.5, 4) = 4,
        // so the image is 800x200. The shift (300 - 800) / 2 = -250 centres it, and y stays 0 so
        // the top edge is kept.
        float scale = Math.max((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2, 0);
        setImageMatrix(matrix);
    }
}
