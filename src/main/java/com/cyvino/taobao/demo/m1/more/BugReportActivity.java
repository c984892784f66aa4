/*
 * Collects feedback text and a contact value and submits them. The submit button's listener checks
 * the input through checkInput, and on failure the text of the broken rule is kept in errorMessage
 * for getErrorMessage. Valid input goes to submitFromView. The request result returns through
 * BugReportListener to dispatchResult, and processBugBack posts the parsed success flag to
 * resultHandler. The static methods let the listener classes reach this activity's private
 * members.
 */
package com.cyvino.taobao.demo.m1.more;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.regex.Pattern;

import unnamed.ApiConfig;
import unnamed.ApiRequests;
import unnamed.BugReportHandler;
import unnamed.BugReportListener;
import unnamed.BugReportSubmitListener;
import unnamed.InputPatterns;

/**
 * 意见反馈,申告页面
 * 
 */
public class BugReportActivity extends TaoBaoActivity {

	private final int codeNone = 0;

	/**
	 * The message code used when the submit result is posted.
	 */
	private final int codeOne = 1;

	/**
	 * Reset to empty on each validation and set to the text of the first failing rule.
	 */
	private String errorMessage;

	private Handler resultHandler;

	@Override
	public View instanceCenter() {
		View center_view = getInflater().inflate(R.layout.bug_back, null);
		EditText content = (EditText) center_view.findViewById(R.id.bugbackinfo);
		EditText connectaddr = (EditText) center_view.findViewById(R.id.bugbackconnectaddr);
		Button backbutton = (Button) center_view.findViewById(R.id.bugbackbutton);
		backbutton.setOnClickListener(new BugReportSubmitListener(this,content,connectaddr));
		return center_view;
	}

	@Override
	public View instanceBottom() {
		return null;
	}

	@Override
	public View instanceTop() {
		View top_view  = super.instanceTop();
		((TextView) top_view.findViewById(R.id.top_view_text)).setText(getString(R.string.addition_backinfo));
		return top_view;
	}

	public BugReportActivity() {
		super();
		// The handler is made in the constructor, so it exists before any result can be posted.
		resultHandler =  new BugReportHandler(this);
	}

	AsyncListener listener = new BugReportListener(this);

	public static String getErrorMessage(BugReportActivity currentPage) {
		return currentPage.errorMessage;
	}

	public static void dispatchResult(BugReportActivity currentPage, Object item) {
		currentPage.processBugBack(item);
	}

	private void processBugBack(Object json) {
		System.out.println("api处理的数据" + json);
		Boolean flag = JsonParser.bugBack(json.toString());
		// The Boolean from the parser travels as the message object under code 1.
		Message msg = resultHandler.obtainMessage(codeOne, flag);
		resultHandler.sendMessage(msg);
	}

	public static boolean checkInput(BugReportActivity currentPage, String content, String address) {
		return currentPage.validateInput(content, address);
	}

	/**
	 * Content must be non-empty and match either the email or the phone pattern, and address must
	 * be non-empty. For example, content "" gives bugnull; content matching neither pattern gives
	 * nophone; matching content with an empty address gives nophonenull; anything else returns
	 * true and leaves errorMessage as "".
	 */
	private boolean validateInput(String content,String address) {
		boolean valid = false;

		errorMessage = "";
		if (content== null || content.equals("")) {
			errorMessage = getString(R.string.bugnull);
		} else if (!Pattern.matches(InputPatterns.emailPattern, content)) {
			if (!Pattern.matches(InputPatterns.phonePattern, content)) {
				errorMessage = getString(R.string.nophone);
			} else {
				if (address == null || address.equals("")) {
					errorMessage = getString(R.string.nophonenull);
				} else {
					valid = true;
				}
			}
		} else {
			if (address == null || address.equals("")) {
				errorMessage = getString(R.string.nophonenull);
			} else {
				valid = true;
			}
		}
		return valid;
	}

	public static Handler getResultHandler(BugReportActivity currentPage) {
		return currentPage.resultHandler;
	}

	public static void submitFromView(BugReportActivity currentPage, String content, String address) {
		currentPage.submitReport(content, address);
	}

	private void submitReport(String content, String address) {
		super.showPopDialog();
		super.showPopDialog();
		// Both values are sent as given, and the result reaches listener asynchronously.
		ApiRequests.createContactRequest(
				ApiConfig.getBugBackApi(), content, address, context)
				.getAsyncData(listener);
	}

}
