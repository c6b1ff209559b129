/*
 * General feedback form with five mutually exclusive option boxes and a free-text field capped at
 * 200 characters. Picking a box or typing enables the submit button. Submitting requires non-empty
 * text, which first goes to checkSensitiveWord; a DispatchListener that also receives the text
 * handles the response.
 */
package com.bravevik.app.ui.settings;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dispatch4.DispatchListener;
import app.listeners.ClickDispatcher;
import app.login.MultiCallback;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.bravevik.app.R;
import com.bravevik.app.widegt.TitleBar;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FeedbackActivity extends BaseActivity {

 public final ArrayList optionViews = new ArrayList();
 public EditText contentInput;
 public TextView wordCount;
 public TextView submitButton;

 @Override
 public final void findViews() {
  super.findViews();
  final TitleBar titleBar = findViewById(R.id.title_bar);
  titleBar.setLeftClickListener(new ClickDispatcher(this,18));
  final ArrayList<LinearLayout> views = optionViews;
  views.add(findViewById(R.id.option_box1));
  views.add(findViewById(R.id.option_box2));
  views.add(findViewById(R.id.option_box3));
  views.add(findViewById(R.id.option_box4));
  views.add(findViewById(R.id.option_box5));
  contentInput = findViewById(R.id.content_et);
  wordCount = findViewById(R.id.word_count_tv);
  submitButton = findViewById(R.id.submit_button);
  // Submit starts disabled and no box starts selected; either a box click or typed text enables
  // it.
  submitButton.setEnabled(false);
  for (LinearLayout view : views) {
   view.setSelected(false);
  }
 }

 @Override
 public final int getLayoutId() {
  return R.layout.feedback_activity_layout;
 }

 @Override
 public final void setLightStatusBar() {
  StatusBarUtils.Builder builder = StatusBarUtils.with(this);
  builder.lightStatusBar = true;
  builder.immersive = true;
  builder.apply();
 }


 @Override
 public final void setListeners() {
  super.setListeners();
  for (LinearLayout view : (ArrayList<LinearLayout>) optionViews) {
   view.setOnClickListener(new DebouncedClickListener() {
     @Override
     public void onNoDoubleClick(View v) {
      // Clearing every box before selecting the clicked one keeps at most one box selected.
      for (LinearLayout view : (ArrayList<LinearLayout>) optionViews) {
       view.setSelected(false);
      }
      v.setSelected(true);
      if (!submitButton.isEnabled()) submitButton.setEnabled(true);
     }
    });
  }
  // Stops the parent from intercepting touches while the field has focus, so drags inside the
  // focused field reach the field rather than its parent.
  contentInput.setOnTouchListener(new ParentInterceptTouchListener());
  contentInput.addTextChangedListener(new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int index, int begin, int end) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
     // Overlong input is cut back to its first 200 characters, and the cursor moves to the end.
     // The setText call re-enters this method with length 200. Example: pasting up to 230
     // characters keeps 200, shows 200/200 and raises a toast.
     if (charSequence.toString().length() > 200) {
      contentInput.setText(charSequence.toString().substring(0, 200));
      contentInput.setSelection(200);
      wordCount.setText("200/200");
      Toast.makeText(getApplicationContext(), "您最多能输入200个字", Toast.LENGTH_SHORT).show();
     } else {
      wordCount.setText(charSequence.length() + "/200");
     }
    }

    @Override
    public void afterTextChanged(Editable editable) {
     // The button stays enabled while there is text or a selected box, although the submit handler
     // still rejects empty text.
     if (editable.toString().length() > DEFAULT_VALUE || getSelectedIndex() > DEFAULT_VALUE) {
      if (!submitButton.isEnabled()) submitButton.setEnabled(true);
     } else {
      submitButton.setEnabled(false);
     }
    }
   });
  submitButton.setOnClickListener(new DebouncedClickListener() {
    @Override
    public void onNoDoubleClick(View v) {
     final String text = FeedbackActivity.this.contentInput.getText().toString();
     if (TextUtils.isEmpty(text)) {
      Toast.makeText(getApplicationContext(), "反馈内容不能为空", Toast.LENGTH_SHORT).show();
      return;
     }
     addDisposable(NetworkApi.getInstance().checkSensitiveWord(text)
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new DispatchListener(10,FeedbackActivity.this,text),
         new MultiCallback(FeedbackActivity.this, 6)));
    }
   });
 }

 /**
  * Returns an even code by position: 2 for the first box, 4 for the second, up to 10 for the
  * fifth, or 0 when none is selected. Here the code is only compared with 0.
  */
 public final int getSelectedIndex() {
  int index = 0;
  for (LinearLayout v : (ArrayList<LinearLayout>) optionViews) {
   index += 2;
   if (v.isSelected()) {
    return index;
   }
  }
  return DEFAULT_VALUE;
 }

 public static final int DEFAULT_VALUE = 0;

 public static final class FeedbackPlaceholder {
 }
}
