/*
 * Forwards the Checkable calls of a LinearLayout to the first child view that is itself Checkable,
 * found once after inflation; until then, or if no child qualifies, setChecked and toggle do
 * nothing and isChecked reports false.
 */
package de.lv.topUnkraut;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A Checkable LinearLayout that searches for its Checkable child view
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private Checkable mCheckable;

    public CheckableLinearLayout(Context context) {
        this(context, null);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return mCheckable != null ? mCheckable.isChecked() : false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final int childCount = getChildCount();
        // Only direct children are searched, in layout order, and the loop stops at the first
        // match, so later Checkable children are ignored.
        for (int i = 0; i < childCount; ++i) {
            final View v = getChildAt(i);
            if (v instanceof Checkable) {
                mCheckable = (Checkable) v;
                break;
            }
        }
    }

    @Override
    public void setChecked(final boolean checked) {
        if (mCheckable != null)
            mCheckable.setChecked(checked);
    }

    @Override
    public void toggle() {
        if (mCheckable != null)
            mCheckable.toggle();
    }
}
