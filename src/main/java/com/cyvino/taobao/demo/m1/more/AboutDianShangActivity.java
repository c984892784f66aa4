/*
 * Shows the shop's service information. onCreate requests it through a logged API call, and
 * AboutDianShangListener passes the JSON back through onDetailLoaded to showDetail, which parses
 * it and fills the description and telephone views. instanceCenter must have run before data
 * arrives, because showDetail writes to the views it looks up. The telephone row is handled by
 * TelephoneRowClickListener, which can reach the number view through getTelephoneView.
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
import com.cyvino.taobao.demo.m1.vo.ServiceInfo;

import unnamed.AboutDianShangListener;
import unnamed.ApiConfig;
import unnamed.LoggedApiRequests;
import unnamed.TelephoneRowClickListener;

/**
 * 关于电商
 * 
 */
public class AboutDianShangActivity extends TaoBaoActivity {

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
		telephone_layout.setOnClickListener(new TelephoneRowClickListener(
				AboutDianShangActivity.this));

		return center;
	}

	@Override
	public View instanceBottom() {
		return null;
	}

	@Override
	public View instanceTop() {
		// No header bar; like the bottom, it is left out and only the center view is built.
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadDetail();
	}

	public static TextView getTelephoneView(AboutDianShangActivity currentPage) {
		return currentPage.telephone_text;
	}

	private void loadDetail() {
		// The pop dialog is shown before the asynchronous request starts.
		super.showPopDialog();
		LoggedApiRequests.createLoggedRequest(
				ApiConfig.getServiceInfoApi(), context)
				.getAsyncData(new AboutDianShangListener(this));
	}

	public static void onDetailLoaded(AboutDianShangActivity currentPage,
			Object item) {

		currentPage.showDetail(item);
	}

	private void printDefaultData(Object data) {
		System.out.println("|------------------------------|");
		System.out.println("onDefaultData");
		System.out.println(data);
	}

	/**
	 * Data reported through this path is only printed, not shown.
	 */
	public static void onDefaultLoaded(AboutDianShangActivity currentPage,
			Object item) {

		currentPage.printDefaultData(item);
	}

	private void showDetail(Object json) {
		System.out.println("|------------------------------|");
		System.out.println("notifyDetailData=" + json);

		// json must be non-null because toString is called on it.
		ServiceInfo info = JsonParser.getServiceinfo(json.toString());
		if (info != null) {
			System.out.println(info.getAppDescription());
			// The description is HTML and is rendered through Html.fromHtml, while the telephone
			// number is plain text.
			description_text.setText(Html.fromHtml(info.getAppDescription()));
			telephone_text.setText(info.getAppTelephone1());
			// The two layouts are made visible only after a successful parse; on a null result
			// they keep whatever visibility the layout gives them.
			telephone_layout.setVisibility(View.VISIBLE);
			content_layout.setVisibility(View.VISIBLE);
		} else {
			// A failed parse is only logged, and the views stay as they are.
			System.out.println("about  null");
		}

	}

	private void printLoadingData(Object data) {
		System.out.println("|------------------------------|");
		System.out.println("onLoadingData");
		System.out.println(data);
	}

}
