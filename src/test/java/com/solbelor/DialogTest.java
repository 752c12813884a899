/*
 * Drives the two dialog boxes by clicking their buttons and checks what reaches Unity, read back
 * from the UnityPlayer log tag. It also checks that the name box submits at most ten characters
 * and what stringFilter keeps.
 */
package com.solbelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solbelor.zf3d.Widget.GoogleSignInBox;
import com.solbelor.zf3d.Widget.InputNameBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class DialogTest extends HostTest {

	@Test
	public void googleSignInBoxAnswersGameSplash() {
		GoogleSignInBox.Show(activity);
		// answerLatestDialog clicks the most recently shown dialog, so each Show has to come right
		// before its answer.
		answerLatestDialog(AlertDialog.BUTTON_POSITIVE);
		GoogleSignInBox.Show(activity);
		answerLatestDialog(AlertDialog.BUTTON_NEGATIVE);
		// Each line ends in a space because the message's argument is empty.
		assertEquals(Arrays.asList("UnitySendMessage GameSplash GoogleSignIn ",
				"UnitySendMessage GameSplash GoogleCancel "), logs("UnityPlayer"));
	}

	@Test
	public void inputNameBoxSubmitsAtMostTenCharacters() {
		InputNameBox.Show(activity, "Player", "Name", "Who are you?", "NameInput");
		ViewGroup content = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The box's content holds the text field as its second child.
		EditText field = (EditText) content.getChildAt(1);
		assertEquals("Player", field.getText().toString());
		field.setText("abcdefghijklmn");
		answerLatestDialog(AlertDialog.BUTTON_POSITIVE);
		// Fourteen letters were typed and only the first ten, abcdefghij, are sent.
		assertEquals(Arrays.asList("UnitySendMessage NameInput InputBoxSubmit abcdefghij"), logs("UnityPlayer"));

		// Spaces, the underscore, the exclamation mark and the CJK character are dropped, leaving
		// only the letters and digit ab1Z.
		assertEquals("ab1Z", InputNameBox.stringFilter(" a b_1!名Z "));
	}
}
