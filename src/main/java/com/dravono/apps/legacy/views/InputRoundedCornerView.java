/*
 * A rounded autocomplete text field with a small label above it that repeats the hint and shows
 * only while the trimmed text is non-empty. setHint feeds both the field's hint and setLabel, and
 * setLabel adds a text watcher that toggles the label. setAdapter attaches suggestions and opens
 * or closes the dropdown depending on whether the adapter has items.
 */
package com.dravono.apps.legacy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import res.DrawableIds;
import res.IdRes;
import res.LayoutRes;

import app.AppContext;

import signup.onboarding.BaseRelativeLayout;

public class InputRoundedCornerView extends BaseRelativeLayout {

    private AutoCompleteTextView input;
    private TextView label;

    public InputRoundedCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        RelativeLayout.inflate(context, LayoutRes.view_input_rounded_corner, this);

        label = findViewById(IdRes.input_label);
        label.setTypeface(loadTypeface("defaultLight"));
        label.setTextColor(Color.LTGRAY);

        input = findViewById(IdRes.input_field);
        input.setHintTextColor(Color.LTGRAY);
        input.setTypeface(loadTypeface(""));
        input.setBackground(ContextCompat.getDrawable(context, DrawableIds.input_rounded_background));
    }

    /**
     * Opens the suggestion list only when there is something to show; an empty adapter closes any
     * open one.
     */
    private void updateDropDown(ArrayAdapter adapter) {
        if (adapter.getCount() > 0) {
            input.showDropDown();
        } else {
            input.dismissDropDown();
        }
    }

    public void addTextWatcher(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    public Typeface loadTypeface(String typeFaceName) {
        return ((AppContext) getContext().getApplicationContext()).getTypeface(typeFaceName);
    }

    public int getTextLength() {
        // Counts raw characters, unlike getText: for "  ab " this gives 5, while getText returns
        // "ab".
        return input.length();
    }

    public Adapter getAdapter() {
        return input.getAdapter();
    }

    public String getText() {
        return input.getText().toString().trim();
    }

    public void setAdapter(ArrayAdapter adapter) {
        input.setAdapter(adapter);

        // A null adapter clears the suggestions but leaves the dropdown state alone.
        if (adapter != null) {
            updateDropDown(adapter);
        }
    }

    public void setHint(int stringRes) {
        String hint = getContext().getString(stringRes);

        input.setHint(hint);
        setLabel(hint);
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }

    public void setLabel(String labelText) {
        label.setText(labelText);

        // Each call adds another watcher, so repeated setHint calls stack watchers, all setting
        // the same visibility. The label keeps its layout visibility until the text first changes.
        addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                label.setVisibility(s.toString().trim().length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public void setSelection(int index) {
        input.setSelection(index);
    }

    public void setText(String text) {
        // Fires the text watchers, so the label's visibility follows the new text.
        input.setText(text);
    }

    public void setTransformationMethod(TransformationMethod transformationMethod) {
        input.setTransformationMethod(transformationMethod);
    }

    public void setHint(String hint) {
        input.setHint(hint);
        setLabel(hint);
    }
}
