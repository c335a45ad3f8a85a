/*
 * Single-field text editor that takes a title, an optional starting text and a multi-line flag
 * from the host activity's intent, and returns the entered text as the activity result. onCreate
 * reads the extras and initView attaches the emoji filter. loadData sets the hint, input type and
 * height from the title, and the finish menu item runs editContent. One title value switches on
 * reply mode, which renames the menu item and turns the prefilled text into the hint.
 */
package com.telvivo.side.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.side.android.R;
import com.telvivo.side.android.utils.EmojiInputFilter;

public class EditTextFragment extends BaseFragment {
    private EditText et_subject;
    /**
     * setFilters in initView replaces the field's whole filter array with this single filter.
     */
    public InputFilter[] emojiFilters = {new EmojiInputFilter()};

    public static EditTextFragment newInstance() {
        EditTextFragment fragment = new EditTextFragment();
        return fragment;
    }

    private boolean isMulti;
    private String name;
    private String content;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // All three extras are read here, so name and content are set before the menu code and
        // loadData use them. key_flag defaults to false.
        isMulti = getActivity().getIntent().getBooleanExtra("key_flag", false);
        name = getActivity().getIntent().getStringExtra("key_name");
        content = getActivity().getIntent().getStringExtra("KEY_CONTENT");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_edit_text, container, false);
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        et_subject = (EditText) view.findViewById(R.id.et_subject);
        et_subject.setFilters(emojiFilters);
    }

    public void editContent() {
        String content = et_subject.getText().toString();
        // Empty text is refused with a toast and the screen stays open. Otherwise the text goes
        // back under KEY_CONTENT with RESULT_OK, and the activity finishes.
        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_CONTENT", content);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_complete, menu);
    }

    /**
     * 准备菜单
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_finish);
        if (item != null) {
            // In reply mode the finish item is retitled to publish.
            if (name.equals("回复留言")) {
                item.setTitle("发布");
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_finish) {
            editContent();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void loadData() {
        getBaseActivity().setToolBarTitle(name);
        // Single-line mode drops both minimum heights to 0, so the field can shrink to its text.
        if (!isMulti) {
            et_subject.setMinHeight(0);
            et_subject.setMinimumHeight(0);
        }
        if (name.equals("昵称")) {
            et_subject.setHint("在这里输入" + name + "...(限制15个字以内)");
        } else if (name.equals("联系方式")) {
            et_subject.setHint("在这里输入" + name);
            // This title limits the field to number input.
            et_subject.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            et_subject.setHint("在这里输入" + name + "...");
        }
        if (content != null) {
            et_subject.setText(content);
            // Places the cursor after the prefilled text.
            et_subject.setSelection(content.length());
        }
        // Must stay after the prefill above: in reply mode the incoming text becomes the hint and
        // the field is emptied.
        if (name.equals("回复留言")) {
            et_subject.setHint(content);
            et_subject.setText("");
        }
    }
}
