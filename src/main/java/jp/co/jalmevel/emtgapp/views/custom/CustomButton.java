/*
 * Button-like FrameLayout that inflates a layout holding a text, an icon and a touch view, and
 * sets them up from CustomButton XML attributes. Clicks and enabled state are passed on to the
 * inner touch view, so a click listener set on this view is attached to that child.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.dish_web.fc.R;

import app.databinding.IconButtonBaseBinding;

public class CustomButton extends FrameLayout {
    public IconButtonBaseBinding binding;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this view, so the binding's views become its children.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_custom_button, this, true);

        setClickable(true);

        // Without attributes the inflated layout keeps its own defaults, including the icon's
        // visibility.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, jp.co.jalmevel.emtgapp.R.styleable.CustomButton);
            String tx = typedArray.getString(R.styleable.CustomButton_btnText);
            if (tx != null) binding.text.setText(tx);

            // -1 marks an unset dimension, and only positive values are applied, so 0 is ignored
            // as well. getDimension returns pixels, hence COMPLEX_UNIT_PX.
            float textSize = typedArray.getDimension(R.styleable.CustomButton_btnTextSize, -1);
            if (textSize > 0) binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // When these attributes are absent, the text colour falls back to black and the label
            // to bold.
            int textColor = typedArray.getColor(R.styleable.CustomButton_btnTextColor, Color.BLACK);
            binding.text.setTextColor(textColor);

            binding.text.setTypeface(typedArray.getBoolean(R.styleable.CustomButton_btnBold, true) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

            // A resource id of 0 means no icon, and the icon view is hidden.
            int icon = typedArray.getResourceId(R.styleable.CustomButton_btnIcon, 0);
            if (icon != 0) {
                binding.icon.setImageResource(icon);
                binding.icon.setVisibility(View.VISIBLE);
            } else {
                binding.icon.setVisibility(View.GONE);
            }

            float iconWidth = typedArray.getDimension(R.styleable.CustomButton_btnIconWidth, -1);
            float iconHeight = typedArray.getDimension(R.styleable.CustomButton_btnIconHeight, -1);
            ViewGroup.MarginLayoutParams iconLayout = (ViewGroup.MarginLayoutParams) binding.icon.getLayoutParams();

            if (iconWidth > 0) iconLayout.width = (int) iconWidth;
            if (iconHeight > 0) iconLayout.height = (int) iconHeight;

            float iconMargin = typedArray.getDimension(R.styleable.CustomButton_btnIconMargin, -1);
            // Only the right margin is set, and again only for positive values.
            if (iconMargin > 0) iconLayout.rightMargin = (int) iconMargin;

            binding.icon.setLayoutParams(iconLayout);

            // Must come after every read from the array.
            typedArray.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.touchView.setEnabled(enabled);
        // A StateListDrawable background keeps full opacity; with any other background the whole
        // view is dimmed to half alpha when disabled.
        if (!(getBackground() instanceof StateListDrawable)) {
            setAlpha(enabled ? 1.0F : 0.5F);
        }
    }

    public void setText(String text) { binding.text.setText(text); }

    public void setText(int txtId) { binding.text.setText(txtId); }

    public void setTextColor(int textColor) { binding.text.setTextColor(textColor); }

    /**
     * @param icon 画像リソースID、またはnull
     */
    public void setImageResource(Integer icon) {
        // null clears the drawable and hides the icon; any id shows it.
        if (icon != null) {
            binding.icon.setImageResource(icon);
            binding.icon.setVisibility(View.VISIBLE);
        } else {
            binding.icon.setImageDrawable(null);
            binding.icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Sets the listener on touchView rather than on this view, so taps are handled by that
        // child.
        binding.touchView.setOnClickListener(listener);
    }
}
