/*
 * Phone-number input that reformats its own text after every change. The watcher keeps only
 * digits, cuts them to 11 and puts a space after the third and seventh digit, and getPhone removes
 * those spaces again. Replacing the text re-enters the watcher, so mFormatting makes that nested
 * call return at once.
 */
package com.obraren.vipgift.account.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号输入框：输入时显示为 "138 1234 5678"（3-4-4 分组），{@link #getPhone()} 取回不含空格的号码。
 */
public class LoginPhoneView extends AppCompatEditText {

    private static final int PHONE_LENGTH = 11;

    private boolean mFormatting;

    public LoginPhoneView(Context context) {
        super(context);
        init();
    }

    public LoginPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 digits and the two spaces
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH + 2)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) {
                    return;
                }
                String formatted = format(s.toString());
                // When the text is already in shape, for example after the nested call, the
                // Editable is left untouched.
                if (!formatted.equals(s.toString())) {
                    mFormatting = true;
                    s.replace(0, s.length(), formatted);
                    mFormatting = false;
                }
            }
        });
    }

    /**
     * 输入的手机号（只含数字）
     */
    public String getPhone() {
        Editable text = getText();
        return text == null ? "" : text.toString().replace(" ", "");
    }

    private static String format(String text) {
        // Example: "13812345678" becomes "138 1234 5678" and "1381" becomes "138 1". A pasted "+86
        // 13812345678" keeps the digits "8613812345678", is cut to "86138123456", and shows as
        // "861 3812 3456".
        String digits = text.replaceAll("\\D", "");
        if (digits.length() > PHONE_LENGTH) {
            digits = digits.substring(0, PHONE_LENGTH);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
