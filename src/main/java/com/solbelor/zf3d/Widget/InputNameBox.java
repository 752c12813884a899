/*
 * Shows a dialog with a message and a one-line text field, then sends the entered text to a named
 * Unity object as InputBoxSubmit. A separate helper strips every character that is not an ASCII
 * letter or digit.
 */
package com.solbelor.zf3d.Widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class InputNameBox {
	// 用于判断是否含有特殊字符的正则表达式
	static final String regEx = "[^a-zA-Z0-9]";

	public static void Show(Context context, final String defaultName,
			String title, final String message, final String unityObjName) {

		LinearLayout l = new LinearLayout(context);
		l.setOrientation(LinearLayout.VERTICAL);

		TextView view = new TextView(context);
		final EditText et = new EditText(context);

		view.setText(message);
		// Caps the field at 10 characters, counting typed and pasted text alike.
		InputFilter[] filters = { new InputFilter.LengthFilter(10) };
		et.setFilters(filters);
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Set after the filter, so a default name longer than 10 characters is cut to its first
		// 10.
		et.setText(defaultName);

		l.addView(view);
		l.addView(et);

		// There is no negative button; closing the dialog with back or an outside tap sends
		// nothing to Unity.
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setView(l)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Sends the field's text exactly as entered; stringFilter is not applied
						// here.
						UnityPlayer.UnitySendMessage(unityObjName,
								"InputBoxSubmit",
								et.getText().toString());

					}
				}).show();
	}

	/**
	 * Deletes each character outside a-z, A-Z and 0-9; for example "Ab_3 c!" becomes "Ab3c".
	 */
	public static String stringFilter(String str) throws PatternSyntaxException {
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

}
