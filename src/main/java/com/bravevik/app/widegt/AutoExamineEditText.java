/*
 * Builds a text input from layout_auto_examine_edit, with its look and limits taken from XML
 * attributes, and can send its trimmed text to the server's sensitive-word check on demand.
 * Calling checkError stores a listener and starts the request. The reply arrives on the main
 * thread, sets hasError, may wipe the text, redraws the border and bottom hint through
 * updateHintBottom, and reports to the listener. The hasError, strErrorInfo and strHintBottom
 * fields are the state that updateHintBottom renders. When the context is a LifecycleOwner, the
 * pending request is disposed on destroy.
 */
package com.bravevik.app.widegt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.CallbackDispatcher;
import com.bravevik.app.utils.AppCommonUtils;

import androidx.lifecycle.LifecycleOwner;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AutoExamineEditText extends ConstraintLayout {
    /**
     * Holds the most recent server check; bindLifeCycle disposes it on destroy.
     */
    private Disposable disposable;
    private EditText etContent;
    private ImageView ivClear;
    private int maxLength;
    private int maxLines;
    private int minLength;
    /**
     * Receives the outcome of each check: true only when the server rejected the text.
     */
    private AutoExamineEditText.OnCheckErrorListener onCheckErrorListener;
    /**
     * Error message shown under the field; it starts from XML and is replaced by the server
     * message or by showError.
     */
    private String strErrorInfo;
    /**
     * Normal bottom hint from XML; updateHintBottom restores it whenever there is no error.
     */
    private String strHintBottom;
    private TextView tvHintBottom;
    private boolean hasError = false;
    private boolean readOnly = false;

    public AutoExamineEditText(Context context) {
        this(context, null);
    }

    // Entry point for the Rx error callback; checked exceptions are rethrown unchecked
    public static void onCheckError(AutoExamineEditText text, Throwable e) {
        try {
            text.handleCheckError(e);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @SuppressLint("RestrictedApi")
    private void bindLifeCycle() {
        // Without a LifecycleOwner context, nothing disposes the request automatically.
        if (this.getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) this.getContext()).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && disposable != null) {
                    disposable.dispose();
                }
            });
        }
    }

    // Entry point for the Rx success callback; checked exceptions are rethrown unchecked
    public static void onCheckResult(AutoExamineEditText text, BaseRsp rsp) {
        try {
            text.handleCheckResult(rsp);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void examineInputByServer() {
        // Trims before sending, so leading and trailing spaces never reach the check. Results hop
        // to the main thread because the handlers touch views, and errors go to a
        // CallbackDispatcher built with this view.
        this.disposable = NetworkApi.getInstance().checkSensitiveWord(this.etContent.getEditableText().toString().trim())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(rsp -> onCheckResult(this, rsp), new CallbackDispatcher(this, 24));
    }

    private void handleCheckError(Throwable e) throws Exception {
        // A failed request counts as no error: the listener hears false, and border and hint stay
        // as they were because updateHintBottom is not called.
        this.hasError = false;
        if (this.onCheckErrorListener != null) {
            this.onCheckErrorListener.onChecked(false);
        }
    }

    private void handleCheckResult(BaseRsp rsp) throws Exception {
        if (rsp.isSuccess()) {
            this.hasError = false;
        } else {
            // Rejection stores the server message, clears the input and shows a toast. Clearing
            // triggers the text watcher, which hides the clear icon on a single-line field.
            this.hasError = true;
            this.strErrorInfo = rsp.getMsg();
            this.etContent.setText("");
            AppCommonUtils.showToast(this.strErrorInfo);
        }

        // Runs for both outcomes, so the border and hint match hasError before the listener is
        // told.
        this.updateHintBottom();
        AutoExamineEditText.OnCheckErrorListener listener = this.onCheckErrorListener;
        if (listener != null) {
            listener.onChecked(this.hasError);
        }

    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_auto_examine_edit, this, true);
        this.etContent = (EditText)this.findViewById(R.id.auto_examine_et_content);
        this.ivClear = (ImageView)this.findViewById(R.id.auto_examine_iv_clear);
        this.tvHintBottom = (TextView)this.findViewById(R.id.hint_text);
        // Attributes are read by styleable index, so the numbers below must follow the
        // AutoExamineEditText styleable order; the array is recycled once all reads are done.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.AutoExamineEditText);
        String hint = typedArray.getString(2);
        this.etContent.setHint(hint);
        int hintColor = typedArray.getColor(9, this.getResources().getColor(2131100044));
        this.etContent.setHintTextColor(hintColor);
        this.strHintBottom = typedArray.getString(3);
        if (!TextUtils.isEmpty(this.strHintBottom)) {
            this.tvHintBottom.setVisibility(View.VISIBLE);
            this.tvHintBottom.setText(this.strHintBottom);
        } else {
            this.tvHintBottom.setVisibility(View.GONE);
        }

        // Text size defaults to 16dp and field height to 48dp, both converted to pixels;
        // setTextSize with unit 0 takes raw pixels.
        float dimension = typedArray.getDimension(10, DensityUtils.dp2px(this.getContext(), 16.0F));
        this.etContent.setTextSize(0, dimension);
        dimension = typedArray.getDimension(0, DensityUtils.dp2px(this.getContext(), 48.0F));
        ViewGroup.LayoutParams layoutParams = this.etContent.getLayoutParams();
        layoutParams.height = (int)dimension;
        this.etContent.setLayoutParams(layoutParams);
        // Scrollbar mode: 1 enables vertical, 2 enables horizontal, and any other value leaves
        // both as they were.
        int scrollbars = typedArray.getInt(8, 0);
        if (scrollbars != 1) {
            if (scrollbars == 2) {
                this.etContent.setHorizontalScrollBarEnabled(true);
            }
        } else {
            this.etContent.setVerticalScrollBarEnabled(true);
        }

        // The default of 1 selects single-line behaviour, the only case in which the text watcher
        // manages the clear icon.
        this.maxLines = typedArray.getInt(6, 1);
        this.etContent.setMaxLines(this.maxLines);
        String inputType = typedArray.getString(4);
        // A missing inputType counts as text; values other than text and password leave the
        // EditText's own input type.
        if (TextUtils.isEmpty(inputType)) {
            inputType = "text";
        }

        if (!inputType.equals("text")) {
            if (inputType.equals("password")) {
                // text | textPassword
                this.etContent.setInputType(129);
            }
        } else if (this.maxLines > 1) {
            // Multi-line text fields get padding, top-left gravity and no clear icon.
            int horizontalPadding = DensityUtils.dp2px(this.getContext(), 16.0F);
            int verticalPadding = DensityUtils.dp2px(this.getContext(), 13.0F);
            this.etContent.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            // top | left
            this.etContent.setGravity(51);
            // text | textMultiLine
            this.etContent.setInputType(131073);
            this.ivClear.setVisibility(View.GONE);
        } else {
            this.etContent.setInputType(1);
        }

        // Negative lengths fall back, maxLength to 10 and minLength to 0. maxLength also feeds the
        // LengthFilter, so input beyond it is rejected as it is typed.
        this.maxLength = typedArray.getInt(5, 10);
        if (this.maxLength < 0) {
            this.maxLength = 10;
        }

        this.minLength = typedArray.getInt(7, 0);
        if (this.minLength < 0) {
            this.minLength = 0;
        }

        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(this.maxLength);
        this.etContent.setFilters(filters);
        this.strErrorInfo = typedArray.getString(1);
        typedArray.recycle();
        this.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                boolean showClear = true;
                // Only single-line fields show the clear icon, and only when text is present and
                // the view is not read-only.
                if (maxLines == 1) {
                    if (text.length() <= 0 || readOnly) {
                        showClear = false;
                    }

                    if (showClear) {
                        ivClear.setVisibility(View.VISIBLE);
                    } else {
                        ivClear.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Drop the last line once the line limit is exceeded
                if (maxLines > 1 && text.split("\\n").length > maxLines) {
                    String trimmed = text.substring(0, text.lastIndexOf("\n"));
                    // Clearing and then appending puts the cursor at the end. Both calls re-enter
                    // this watcher, so a paste of many lines is trimmed one line at a time until
                    // the limit holds.
                    etContent.setText("");
                    etContent.append(trimmed);
                }

            }
        });
        this.ivClear.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Clearing also drops any shown error and restores the normal hint.
                etContent.setText("");
                hasError = false;
                updateHintBottom();
            }
        });
    }

    public void setText(String text) {
        this.etContent.setText(text);
    }

    private void updateHintBottom() {
        if (this.hasError) {
            // Error state: error border, plus the error message in the error color, or no hint
            // line when there is no message.
            this.etContent.setBackgroundResource(R.drawable.bg_stroke_enable_r_8_w_2);
            if (TextUtils.isEmpty(this.strErrorInfo)) {
                this.tvHintBottom.setVisibility(View.GONE);
            } else {
                this.tvHintBottom.setVisibility(View.VISIBLE);
                this.tvHintBottom.setText(this.strErrorInfo);
                this.tvHintBottom.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), 2131099779));
            }
        } else {
            this.etContent.setBackgroundResource(R.drawable.bg_gray_stroke_r_8);
            if (TextUtils.isEmpty(this.strHintBottom)) {
                this.tvHintBottom.setVisibility(View.GONE);
            } else {
                this.tvHintBottom.setVisibility(View.VISIBLE);
                this.tvHintBottom.setText(this.strHintBottom);
                this.tvHintBottom.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), 2131100044));
            }
        }

    }

    /**
     * The listener is replaced on each call and answered asynchronously once the server replies.
     */
    public void checkError(AutoExamineEditText.OnCheckErrorListener onCheckErrorListener) {
        this.onCheckErrorListener = onCheckErrorListener;
        this.examineInputByServer();
    }

    public EditText getEditText() {
        return this.etContent;
    }

    public String getErrorInfo() {
        return this.strErrorInfo;
    }

    public int getLength() {
        // Counts trimmed characters, while getText returns the raw text including spaces.
        return this.etContent.getText().toString().trim().length();
    }

    public String getText() {
        Editable editable = this.etContent.getText();
        String text;
        if (editable != null) {
            text = editable.toString();
        } else {
            text = "";
        }

        return text;
    }

    public void hideError() {
        this.hasError = false;
        this.updateHintBottom();
    }

    public void setHint(String hint) {
        this.etContent.setHint(hint);
    }

    /**
     * Changes only the shown text: strHintBottom and visibility stay as they were. A later
     * updateHintBottom brings back the XML hint, and a hidden hint line stays hidden.
     */
    public void setHintBottom(String hintBottom) {
        if (hintBottom != null) {
            this.tvHintBottom.setText(hintBottom);
        } else {
            this.tvHintBottom.setText("");
        }

    }

    public void setReadOnly() {
        // The flag stops the text watcher from showing the clear icon again.
        this.readOnly = true;
        this.ivClear.setVisibility(View.GONE);
        this.etContent.setEnabled(false);
    }

    public void showError(String strErrorInfo) {
        // Local error: the server is not called and the listener is not told.
        this.hasError = true;
        this.strErrorInfo = strErrorInfo;
        this.updateHintBottom();
    }

    public AutoExamineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoExamineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before bindLifeCycle and any other call, because it creates the child
        // views that every method uses.
        this.init(attrs, defStyleAttr);
        this.bindLifeCycle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnCheckErrorListener {
        void onChecked(boolean hasError);
    }
}
