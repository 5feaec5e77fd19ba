/*
 * Wraps a progress dialog for an unpacking step. The constructor builds the Dialog and attaches
 * its listeners, initDialog inflates the layout, binds the bar and two text views and shows the
 * dialog, and the setters then update it. initDialog must run before setProgress, setProgCount or
 * setTipsText, because those views stay null until then.
 */
package org.cocos2dx.lua;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.worldwarii.R;

public class MyProgressBar {
	Dialog dialog;
	private ProgressBar progressBar;
	private TextView text1, text2;
	Context context;

	public MyProgressBar(Context context) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		// The listener fields are instance initializers, so they are already assigned when this
		// constructor body runs.
		dialog.setOnCancelListener(onCancelListener);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(keylistener);
	}

	public void initDialog() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.myprogressbar, null);
		dialog.setContentView(view);

		progressBar = dialog.findViewById(R.id.progressBar1);
		text1 = dialog.findViewById(R.id.text1);
		text2 = dialog.findViewById(R.id.text2);
		progressBar.setIndeterminate(false);
		progressBar.setMax(100);
		progressBar.setProgress(0);
		dialog.show();
	}

	public void setProgress(int progressValue) {

		// Capped at 99 so the bar never shows full, e.g. 120 shows as 99; negative values pass
		// through unchanged.
		progressBar.setProgress(Math.min(progressValue, 99));

	}

	public void setProgCount(int prog) {

		// Same cap as the bar, e.g. 100 reads as 99%.
		text1.setText("解压中... " + Math.min(prog, 99) + "%");
	}

	public void setTipsText(String tips) {
		// Keeps the first 60% of characters, rounded down: a 10-character tip keeps 6 before the
		// asterisks, and an empty tip shows only the asterisks.
		String str = tips.substring(0, (int) (tips.length() * 0.6));
		text2.setText(str + "****");
	}

	public void colseDialog() {
		dialog.dismiss();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	/**
	 * Returning true consumes Back events with no repeat, so Back does not cancel the dialog;
	 * other keys get default handling.
	 */
	DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			// 拦截返回键
			return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;

		}
	};

	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};

}
