// Replaces Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/** A picker of one item out of a list, on one wheel, under a bar with 取消 and 确定. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private List<T> options;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
    }

    /** Keeps the list itself, as the library's adapter does: items added to it later are shown too. */
    public void setPicker(List<T> options) {
        this.options = options;
        fill();
        setContent(wheel, 0xFFD5D5D5, 0, null);
    }

    private void fill() {
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        wheel.setDisplayedValues(texts.length == 0 ? null : texts);
    }

    @Override
    public void show() {
        fill();
        super.show();
    }

    @Override
    public void returnData() {
        listener.onOptionsSelect(wheel.getValue(), 0, 0, null);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
