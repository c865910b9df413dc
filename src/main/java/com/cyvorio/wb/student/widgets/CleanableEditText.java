/*
 * Wraps an EditText in a RelativeLayout that inflates its own text field, left icon, eye view and
 * clear button in onFinishInflate. The public setters forward to the inner EditText. The child
 * views exist only after inflation finishes, so most setters check editText for null and do
 * nothing before then. Focus changes, taps on the clear view and text changes go to
 * EditFocusChangeListener, ClearClickListener and EditTextWatcher, each of which is handed this
 * wrapper.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;

public class CleanableEditText extends RelativeLayout {
    EditText editText;
    ImageView leftIcon;
    private View eyeView;
    View clearView;
    /**
     * The caller's watcher; it stays null until setTextWatcher is called.
     */
    TextWatcher textWatcher;

    /**
     * Only the constructor used by XML inflation is provided. The children are added later, in
     * onFinishInflate.
     */
    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final EditText getEditText() {
        return this.editText;
    }

    public final void setLeftIcon(int resId) {
        // Shows the icon and gives the text field a 10dp left margin. Before inflation leftIcon is
        // null and nothing changes.
        if (this.leftIcon != null) {
            LayoutParams lp = (LayoutParams) this.editText.getLayoutParams();
            lp.leftMargin = DensityUtils.dip2px(10.0f);
            this.editText.setLayoutParams(lp);
            this.leftIcon.setVisibility(VISIBLE);
            this.leftIcon.setImageResource(resId);
        }
    }

    public final void addInputFilter(InputFilter filter) {
        int i;
        if (this.editText != null) {
            // Existing filters are copied and the new one appended, so earlier filters keep
            // applying. For example, calling setMaxLength(10) and then setMaxLength(6) leaves both
            // length filters active, and 6 is the effective limit.
            InputFilter[] filters = this.editText.getFilters();
            if (filters != null) {
                InputFilter[] newFilters = new InputFilter[(filters.length + 1)];
                for (i = 0; i < filters.length; i++) {
                    newFilters[i] = filters[i];
                }
                newFilters[filters.length] = filter;
                this.editText.setFilters(newFilters);
                return;
            }
            // Reached only when getFilters returns null; the new filter then becomes the only one.
            this.editText.setFilters(new InputFilter[]{filter});
        }
    }

    public final void setTextWatcher(TextWatcher watcher) {
        // Stored here; EditTextWatcher passes every change on to it.
        this.textWatcher = watcher;
    }

    public final void setHint(String hint) {
        if (this.editText != null) {
            this.editText.setHint(hint);
        }
    }

    public final String getText() {
        // Returns "" instead of null before inflation or when the field has no text.
        return (this.editText == null || this.editText.getText() == null) ? "" : this.editText.getText().toString();
    }

    public final void setHintColor(int color) {
        this.editText.setHintTextColor(color);
    }

    public final void setDigits(String digits) {
        if (this.editText != null) {
            // Replaces the key listener with one that accepts only the given characters.
            this.editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    public final void setInputType(int type) {
        if (this.editText != null) {
            this.editText.setInputType(type);
        }
    }

    public final void setMaxLength(int length) {
        // Goes through addInputFilter, so it does nothing before inflation and adds to the
        // existing filters rather than replacing them.
        addInputFilter(new InputFilter.LengthFilter(length));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the widget layout into this view after any children declared in XML have
        // already been added.
        inflate(getContext(), R.layout.widget_edit_text, this);
        this.eyeView = findViewById(R.id.edit_text_eye);
        this.leftIcon = (ImageView) findViewById(R.id.edit_text_lefticon);
        this.editText = (EditText) findViewById(R.id.edit_text_edt);
        // Each helper listener receives this wrapper, not the inner view it is attached to.
        this.editText.setOnFocusChangeListener(new EditFocusChangeListener(this));
        this.clearView = findViewById(R.id.edit_text_clear);
        this.clearView.setOnClickListener(new ClearClickListener(this));
        this.editText.addTextChangedListener(new EditTextWatcher(this));
    }
}
