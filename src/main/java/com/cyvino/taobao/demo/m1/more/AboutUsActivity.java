/*
 * Shows the about-us text and a telephone number. onCreate starts a basic logged request,
 * AboutUsListener hands the JSON to onDetailLoaded, and showAboutUs parses it into EnterInfo and
 * fills the views found in instanceCenter. It uses the same about_us layout as the shop page, but
 * with its own request, data type and telephone listener.
 */
package com.cyvino.taobao.demo.m1.more;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.EnterInfo;

import unnamed.AboutUsListener;
import unnamed.AboutUsTelephoneRowListener;
import unnamed.ApiConfig;
import unnamed.LoggedApiRequests;

/**
 * 关于我们页面
 * 
 */
public class AboutUsActivity extends TaoBaoActivity {

	private TextView description_text;

	private TextView telephone_text;

	private LinearLayout content_layout;

	private LinearLayout telephone_layout;

	@Override
	public View instanceCenter() {
		View center = getInflater().inflate(R.layout.about_us, null);
		description_text = (TextView) center.findViewById(R.id.description);
		telephone_text = (TextView) center.findViewById(R.id.telephone);
		content_layout = (LinearLayout) center.findViewById(R.id.about_content);
		telephone_layout = (LinearLayout) center
				.findViewById(R.id.telephone_layout);
		
		telephone_layout.setOnClickListener(new AboutUsTelephoneRowListener(this));

		return center;
	}

	@Override
	public View instanceBottom() {
		return null;
	}

	@Override
	public View instanceTop() {
		// No header or footer; only the center view is built.
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadAboutUs();
	}

	
	/**
	 * Lets the telephone row listener reach the private number view.
	 */
	public static TextView getTelephoneView(AboutUsActivity currentPage) {
		return currentPage.telephone_text;
	}

	private void loadAboutUs() {
		super.showPopDialog();
		// Uses the basic variant of the logged request, unlike the shop page.
		LoggedApiRequests.createBasicLoggedRequest(
				ApiConfig.getAboutUsApi(), context)
				.getAsyncData(new AboutUsListener(this));
	}

	public static void onDetailLoaded(AboutUsActivity currentPage, Object item) {

		currentPage.showAboutUs(item);
	}

	private void printDefaultData(Object data) {
		System.out.println("|------------------------------|");
		System.out.println("onDefaultData");
		System.out.println(data);
	}

	/**
	 * Data on this path is printed only.
	 */
	public static void onDefaultLoaded(AboutUsActivity currentPage, Object item) {

		currentPage.printDefaultData(item);
	}

	private void showAboutUs(Object json) {
		System.out.println("|------------------------------|");
		System.out.println("notifyDetailData=" + json);

		// json must be non-null because toString is called on it; a null parse result is only
		// logged.
		EnterInfo info = JsonParser.getEnterinfo(json.toString());
		if (info != null) {
			// The about text is HTML, rendered through Html.fromHtml.
			description_text
					.setText(Html.fromHtml(info.getAppAboutus()));
			telephone_text.setText(info.getAppTelephone());
			// The rows become visible only after a successful parse.
			telephone_layout.setVisibility(View.VISIBLE);
			content_layout.setVisibility(View.VISIBLE);

		} else {
			System.out.println("about  null");
		}

	}

	private void printLoadingData(Object data) {
		System.out.println("|------------------------------|");
		System.out.println("onLoadingData");
		System.out.println(data);
	}

}
