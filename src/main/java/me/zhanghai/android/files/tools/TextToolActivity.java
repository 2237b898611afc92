/*
 * Runs a text conversion screen built from an input field, an output view and six action buttons.
 * onCreate checks that each required view is present and builds the binding. It also sets up the
 * toolbar and gives each button a TextToolClickListener with its own index from 0 to 5.
 * transformText takes a description resource and an IndexedFunction. It reads the input, runs the
 * function on it, writes the result to the output view and reports success or failure in a toast.
 * binding is the state shared between these steps; it is null until onCreate assigns it.
 */
package me.zhanghai.android.files.tools;

import base.BaseActivity;

import databinding.TextToolBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.d0_2;

import com.google.android.material.button.MaterialButton;

import me.zhanghai.android.files.provider.root.IndexedFunction;

import app.tools.TextToolClickListener;

import me.zhanghai.android.files.R;

public final class TextToolActivity extends BaseActivity {

    /**
     * Assigned in onCreate only after all eleven views are found. Every later read checks it for
     * null and throws, so transformText must not run before onCreate completes.
     */
    public TextToolBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.text_tool_activity, null, false);
        // Each lookup records its id so a missing view can be reported by name.
        int missingId = R.id.text_tool_lower;
        // Lookups run in a fixed order and stop at the first null result, so only the first
        // missing view is named in the error.
        MaterialButton firstButton = (MaterialButton) d0_2.u(view, R.id.text_tool_lower);
        if (firstButton != null) {
            missingId = R.id.text_tool_upper;
            MaterialButton secondButton = (MaterialButton) d0_2.u(view, R.id.text_tool_upper);
            if (secondButton != null) {
                missingId = R.id.copy_result;
                MaterialButton thirdButton = (MaterialButton) d0_2.u(view, R.id.copy_result);
                if (thirdButton != null) {
                    missingId = R.id.input;
                    EditText inputEdittext = (EditText) d0_2.u(view, R.id.input);
                    if (inputEdittext != null) {
                        missingId = R.id.text_tool_output_label;
                        TextView firstTextView = (TextView) d0_2.u(view, R.id.text_tool_output_label);
                        if (firstTextView != null) {
                            missingId = R.id.text_tool_output;
                            TextView secondTextView = (TextView) d0_2.u(view, R.id.text_tool_output);
                            if (secondTextView != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) d0_2.u(view, R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.text_tool_title_case;
                                    MaterialButton fourthButton = (MaterialButton) d0_2.u(view, R.id.text_tool_title_case);
                                    if (fourthButton != null) {
                                        missingId = R.id.text_tool_sentence_case;
                                        MaterialButton fifthButton = (MaterialButton) d0_2.u(view, R.id.text_tool_sentence_case);
                                        if (fifthButton != null) {
                                            missingId = R.id.text_tool_use_output;
                                            MaterialButton sixthButton = (MaterialButton) d0_2.u(view, R.id.text_tool_use_output);
                                            if (sixthButton != null) {
                                                // The inflated root must be a LinearLayout, or this
                                                // cast throws ClassCastException.
                                                LinearLayout root = (LinearLayout) view;
                                                // The order of the constructor arguments decides
                                                // which view each binding field holds. The listeners
                                                // below reach the buttons only through those fields.
                                                this.binding = new TextToolBinding(root, firstButton, secondButton,
                                                        thirdButton, inputEdittext, firstTextView, secondTextView,
                                                        toolbar, fourthButton, fifthButton, sixthButton);
                                                setContentView(root);
                                                TextToolBinding binding = this.binding;
                                                if (binding == null) {
                                                    P1.a_2.d0("binding");
                                                    throw null;
                                                }
                                                t((Toolbar) binding.toolbar);
                                                p2.a_2 appBar = p();
                                                if (appBar != null) {
                                                    appBar.I1(true);
                                                    // Uses the same title resource as the text tool
                                                    // entry in the tools list.
                                                    appBar.L1(R.string.tool_text_title);
                                                }
                                                // The listener indexes run from 0 to 5, one per
                                                // button, with none repeated. The index is the only
                                                // thing that tells the six listeners apart, so
                                                // reusing an index would give two buttons the same
                                                // action.
                                                TextToolBinding binding2 = this.binding;
                                                if (binding2 == null) {
                                                    P1.a_2.d0("binding");
                                                    throw null;
                                                }
                                                ((MaterialButton) binding2.urlEncodeButton).setOnClickListener(
                                                        new TextToolClickListener(this, 0));
                                                TextToolBinding binding3 = this.binding;
                                                if (binding3 == null) {
                                                    P1.a_2.d0("binding");
                                                    throw null;
                                                }
                                                ((MaterialButton) binding3.base64DecodeButton).setOnClickListener(
                                                        new TextToolClickListener(this, 1));
                                                TextToolBinding binding4 = this.binding;
                                                if (binding4 == null) {
                                                    P1.a_2.d0("binding");
                                                    throw null;
                                                }
                                                ((MaterialButton) binding4.copyButton).setOnClickListener(
                                                        new TextToolClickListener(this, 2));
                                                TextToolBinding binding5 = this.binding;
                                                if (binding5 == null) {
                                                    P1.a_2.d0("binding");
                                                    throw null;
                                                }
                                                ((MaterialButton) binding5.jsonCompressButton).setOnClickListener(
                                                        new TextToolClickListener(this, 3));
                                                TextToolBinding binding6 = this.binding;
                                                if (binding6 == null) {
                                                    P1.a_2.d0("binding");
                                                    throw null;
                                                }
                                                ((MaterialButton) binding6.urlDecodeButton).setOnClickListener(
                                                        new TextToolClickListener(this, 4));
                                                TextToolBinding binding7 = this.binding;
                                                if (binding7 == null) {
                                                    P1.a_2.d0("binding");
                                                    throw null;
                                                }
                                                ((MaterialButton) binding7.actionButton).setOnClickListener(
                                                        new TextToolClickListener(this, 5));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that returned null, and getResourceName turns
        // it into its resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * descriptionRes names the operation for the success toast, and transform does the conversion.
     * The output view changes only on success. Both an empty input and a failure leave its
     * previous text in place.
     */
    public final void transformText(int descriptionRes, IndexedFunction transform) {
        TextToolBinding binding = this.binding;
        if (binding == null) {
            P1.a_2.d0("binding");
            throw null;
        }
        String input = ((EditText) binding.inputEdittext).getText().toString();
        // Only a zero-length string is rejected. Input made only of spaces is not empty, so it
        // goes on to the transform.
        if (input.length() == 0) {
            String string = getString(R.string.text_tool_input_empty);
            P1.a_2.h("getString(...)", string);
            Toast.makeText(this, string, 0).show();
            return;
        }
        String output;
        try {
            // The String cast sits inside the try. A result that is not a String is therefore
            // caught and reported the same way as an exception thrown by the transform.
            output = (String) transform.f(input);
        } catch (Exception e) {
            Object[] args = new Object[1];
            String message = e.getMessage();
            // A null exception message is replaced by a fixed fallback text, so the failure string
            // always gets a non-null argument.
            if (message == null) {
                message = "转换失败";
            }
            args[0] = message;
            String string3 = getString(R.string.text_tool_failed, args);
            P1.a_2.h("getString(...)", string3);
            Toast.makeText(this, string3, 0).show();
            return;
        }
        TextToolBinding binding2 = this.binding;
        if (binding2 == null) {
            P1.a_2.d0("binding");
            throw null;
        }
        ((TextView) binding2.outputText).setText(output);
        // descriptionRes is resolved first and passed as the single argument of
        // R.string.text_tool_done. For example, if it resolves to Upper case, the toast shows the
        // done message with Upper case filled in.
        String string2 = getString(R.string.text_tool_done, new Object[]{getString(descriptionRes)});
        P1.a_2.h("getString(...)", string2);
        Toast.makeText(this, string2, 0).show();
    }

    public static final int DEFAULT_MODE = 0;
}
