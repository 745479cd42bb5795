/*
 * TextView that picks its typeface from the customFontFamily and customFontWeight attributes and
 * loads font files through TypefaceCache. Unless both are positive, the style's default typeface
 * stays. getTextWidth measures the current text with whatever typeface is set.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import font.TypefaceCache;

@SuppressLint("AppCompatCustomView")
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, jp.co.jalmevel.emtgapp.R.styleable.CustomTextView, android.R.attr.textViewStyle, 0);
        int fontFamily = typedArray.getInt(jp.co.jalmevel.emtgapp.R.styleable.CustomTextView_customFontFamily, 0);
        int fontWeight = typedArray.getInt(jp.co.jalmevel.emtgapp.R.styleable.CustomTextView_customFontWeight, 0);
        typedArray.recycle();

        // Both attributes default to 0, so leaving either one out keeps the style's typeface.
        if (fontFamily <= 0 || fontWeight <= 0) return;

        // fontWeightが2のときは太字のフォントを使う
        switch (fontFamily) {
            case 1:
                this.applyTypeface(context, fontWeight);
                break;
            case 2:
                // The condition is true only for weight 2, so weight 2 gives the bold file and
                // every other positive weight the medium one.
                this.setTypeface(TypefaceCache.get(context, fontWeight != 1 && fontWeight == 2 ? "YuGothic-Bold.otf" : "YuGothic-Medium.otf", Typeface.NORMAL));
                break;
            case 4:
                this.setTypeface(TypefaceCache.get(context, fontWeight != 1 && fontWeight == 2 ? "SF-UI-Text-Bold.otf" : "SF-UI-Text-Medium.otf", Typeface.NORMAL));
                break;
            case 5:
                // This family always uses the bold file, whatever the weight.
                this.setTypeface(TypefaceCache.get(context, "NotoSansCJKjp-Bold.otf", Typeface.NORMAL));
                break;
            case 6:
                this.setTypeface(TypefaceCache.get(context, fontWeight != 1 && fontWeight == 2 ? "Helvetica-Bold.ttf" : "Helvetica-Medium.ttf", Typeface.NORMAL));
                break;
            default:
                // Family 3 and values above 6 apply bold or normal style to the current typeface
                // instead of loading a file.
                this.setTypeface(this.getTypeface(), fontWeight != 1 && fontWeight == 2 ? Typeface.BOLD : Typeface.NORMAL);
                break;
        }
    }

    public int getTextWidth() {
        CharSequence text = this.getText();
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(this.getTypeface());
        textPaint.setTextSize(this.getTextSize());
        // Measures the whole text as one line with a new paint that copies only the typeface and
        // size, and rounds to the nearest pixel; padding is not included.
        return Math.round(textPaint.measureText(text.toString()));
    }

    public void applyTypeface(Context context, int fontWeight) {
        // Same weight rule as the constructor: weight 2 gives the Roboto bold file, and any other
        // weight the regular one.
        this.setTypeface(TypefaceCache.get(context, fontWeight != 1 && fontWeight == 2 ? "Roboto-Bold.ttf" : "Roboto-Regular.ttf", Typeface.NORMAL));
    }
}
