// Stand-in for com.takisoft.preferencex:preferencex's EditTextPreference (not served): it keeps the
// EditText attributes given in XML and has them applied to the dialog's EditText by its bind
// listener; the listener set by the user runs after that.
package com.takisoft.preferencex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.collection.SparseArrayCompat;

import app.util.misc.Asn1Encoder;

public class EditTextPreference extends androidx.preference.EditTextPreference {

    private static final int[] EDIT_TEXT_ATTRS = {android.R.attr.maxLines, android.R.attr.lines,
            android.R.attr.minLines, android.R.attr.maxEms, android.R.attr.ems,
            android.R.attr.minEms, android.R.attr.inputType, android.R.attr.textAllCaps};

    public boolean disableMessagePaddingFix;
    public final SparseArrayCompat<TypedValue> editTextAttributes = new SparseArrayCompat<>();
    public OnBindEditTextListener userBindListener;

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            int attr = attrs.getAttributeNameResource(i);
            for (int editTextAttr : EDIT_TEXT_ATTRS) {
                if (attr == editTextAttr) {
                    TypedValue value = new TypedValue();
                    value.data = attrs.getAttributeIntValue(i, 0);
                    editTextAttributes.put(attr, value);
                }
            }
        }
        super.setOnBindEditTextListener(new Asn1Encoder(0, this));
    }

    @Override
    public void setOnBindEditTextListener(OnBindEditTextListener listener) {
        userBindListener = listener;
    }
}
