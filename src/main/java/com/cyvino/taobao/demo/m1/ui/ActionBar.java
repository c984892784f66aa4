/*
 * Drives the top bar of a screen. It looks up its title, search, submit and share views inside a
 * given root view, registers itself as their click and keyboard listener, and shows or hides them
 * according to a display mode. A submit click or the keyboard's search action trims the typed
 * keyword and hands it to the current TextApplier. The search button opens SearchActivity and the
 * share button calls ShareHelper. Activities are started only through a TaoBaoActivity context;
 * with any other context a launch does nothing.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.SearchActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;

import unnamed.DefaultTextApplier;
import unnamed.ShareHelper;
import unnamed.TextApplier;

/** UI组件：上面的搜索栏，包括搜索输入框和搜索按钮等部件
 *
 */
public class ActionBar implements View.OnClickListener, TextView.OnEditorActionListener {

	private static final String TAG = "ActionBar";
	private EditText keywordInput;
	private ImageButton submitButton;
	private ImageButton searchButton;
	private ImageButton shareButton;


	private TextView titleText;
	private View titleView;
	private View searchView;
	/**
	 * Only records the last mode passed to setMode. The constructor never calls applyMode, so the
	 * views keep their layout-file visibility until setMode is called.
	 */
	private Mode mode = Mode.TITLE_ONLY;
	private Context context;

	/**
	 * Receives the trimmed keyword on every submit. If it is set to null, submitSearch logs an
	 * error and returns false instead.
	 */
	private TextApplier searchListener = new DefaultTextApplier(this);
	private View rootView;


	public ActionBar(Context context, View rootView) {
		this.context = context;
		this.rootView = rootView;
		// Views must be bound before the second constructor calls setTitle, which writes into
		// titleText.
		this.bindViews();
	}
	
	public ActionBar(Context context, View rootView, String title) {
		this(context, rootView);
		setTitle(title);
	}

	/**
	 * 获取搜索栏所属的Context
	 * @param bar
	 * @return
	 */
	public static Context getContext(ActionBar bar) {
		return bar.context;
	}
	
	/**
	 * 启动Activity
	 * 
	 * @param intent
	 */
	private void launchIntent(Intent intent) {
		// A null context or any other context type drops the intent without notice, because
		// instanceof is false for both.
		if (context != null && context instanceof TaoBaoActivity) {
			((TaoBaoActivity) context).startOtherActivity(intent);
		}
	}

	/**
	 * 通过指定的搜索栏启动Activity
	 * @param bar
	 * @param intent
	 */
	public static void launchFrom(ActionBar bar, Intent intent) {
		bar.launchIntent(intent);
	}
	
	/**
	 * 根据程序显示模式是"标题模式"还是"完全搜索栏"
	 * @param mode 标题模式或者搜索模式
	 */
	private void applyMode(Mode mode){
		// Each case sets all seven views, so the result does not depend on the previous mode,
		// apart from the title layout rules changed in HOME.
		switch(mode){
		case FULL_SEARCH:
			this.titleView.setVisibility(View.GONE);
			this.searchView.setVisibility(View.VISIBLE);
			this.titleText.setVisibility(View.GONE);
			this.searchButton.setVisibility(View.GONE);
			this.submitButton.setVisibility(View.VISIBLE);
			this.keywordInput.setVisibility(View.VISIBLE);
			this.shareButton.setVisibility(View.GONE);
			break;
		case TITLE_ONLY:
			this.titleView.setVisibility(View.VISIBLE);
			this.searchView.setVisibility(View.GONE);
			this.titleText.setVisibility(View.VISIBLE);
			this.searchButton.setVisibility(View.GONE);
			this.submitButton.setVisibility(View.GONE);
			this.keywordInput.setVisibility(View.GONE);
			this.shareButton.setVisibility(View.GONE);
			break;
		case TITLE_AND_SERACH:
			Log.i(TAG, "title and search");
			this.titleView.setVisibility(View.VISIBLE);
			this.searchView.setVisibility(View.GONE);
			this.titleText.setVisibility(View.VISIBLE);
			this.searchButton.setVisibility(View.VISIBLE);
			this.submitButton.setVisibility(View.GONE);
			this.keywordInput.setVisibility(View.GONE);
			this.shareButton.setVisibility(View.GONE);
			break;
		case HOME:
			this.titleView.setVisibility(View.VISIBLE);
			this.searchView.setVisibility(View.VISIBLE);
			this.titleText.setVisibility(View.VISIBLE);
			this.searchButton.setVisibility(View.GONE);
			this.submitButton.setVisibility(View.VISIBLE);
			this.keywordInput.setVisibility(View.VISIBLE);
			this.shareButton.setVisibility(View.VISIBLE);
			// The title's params are edited in place and no other case restores them, so the title
			// stays centered after leaving HOME.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.titleText.getLayoutParams();
			// TRUE sets the rule. The 0 on the next line removes left alignment.
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			this.titleText.setLayoutParams(params);
			break;
		}
	}

	/**
	 * 绑定相关的页面按钮和文本框，初始化
	 */
	private void bindViews() {
		this.titleView = this.rootView.findViewById(R.id.layout_action_bar_title);
		this.searchView = this.rootView.findViewById(R.id.layout_action_bar_search);
		this.titleText = (TextView) this.rootView.findViewById(R.id.title_text);
		this.keywordInput = (EditText) this.rootView.findViewById(R.id.edit_keyword);
		this.submitButton = (ImageButton)this.rootView.findViewById(R.id.btn_search_submit);
		
		this.searchButton = (ImageButton)this.rootView.findViewById(R.id.btn_search);
		this.shareButton = (ImageButton)this.rootView.findViewById(R.id.shareBtn);
		
		// This one instance handles all three buttons, and onClick tells them apart by view id.
		this.submitButton.setOnClickListener(this);
		this.keywordInput.setOnEditorActionListener(this);
		this.searchButton.setOnClickListener(this);
		this.shareButton.setOnClickListener(this);
	}

	/**
	 * 提交搜索
	 * @return
	 */
	private boolean submitSearch(){
		boolean ret = false;
		String keyword = this.keywordInput.getText().toString().trim();
		Log.d(TAG, "keyword: "+ keyword);
		// Returning true only when a listener exists lets onEditorAction report whether the
		// keyboard action was consumed.
		if(this.searchListener != null){
			this.searchListener.applyText(this.keywordInput, keyword);
			ret = true;
		}else{
			Log.e(TAG, "onSearchButtonClickListener is null!");
		}
		return ret;
	}
	
	private boolean openSearchActivity(){
		// Stays true even when launchIntent skips the launch because the context is not a
		// TaoBaoActivity.
		boolean ret = true;
		
		Intent intent = new Intent(this.context, SearchActivity.class);
		this.launchIntent(intent);
		
		return ret;
	}
	
	/**
	 * 返回上面搜索栏的对象，该对象包含了搜索栏目的所有UI控件
	 * @return
	 */
	public View getRootView() {
		return rootView;
	}

	/**
	 * 设置UI显示模式
	 * @param mode
	 */
	public void setMode(Mode mode) {
		Log.i(TAG,"当前模式: " + mode );
		this.mode = mode;
		applyMode(mode);
	}

	/**
	 * 设置显示的标题
	 * @param title
	 */
	public void setTitle(String title) {
		if(this.titleText != null){
			this.titleText.setText(title);
		}
	}
	
	/**
	 * 设置搜索按钮的"文字改变"接口
	 * 
	 * @param searchListener
	 */
	public void setSearchListener(TextApplier searchListener) {
		this.searchListener = searchListener;
	}

	/**
	 * 获取搜索按钮的"文字改变"接口
	 * @return
	 */
	public TextApplier getSearchListener() {
		return searchListener;
	}

	/**
	 * 设置搜索框文本值
	 * 
	 * @param keyword
	 */
	public void setKeyword(String keyword){
		if(this.keywordInput != null){
			this.keywordInput.setText(keyword);
		}
	}

	/**
	 * 返回"高级搜索"按钮
	 * @return
	 */
	public ImageButton getSearchButton() {
		return searchButton;
	}

	/*
	 * 返回"分享"按钮
	 */
	public ImageButton getShareButton() {
		return shareButton;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_search_submit:
			this.submitSearch();
			break;
		case R.id.btn_search:
			this.openSearchActivity();
			break;
		case R.id.shareBtn:
			System.out.println("shareIt");
			ShareHelper.share(context);
			break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean ret = false;
		// Only the keyboard's search action submits. Any other action returns false, so the
		// framework keeps its default handling.
		switch (actionId) {
			case EditorInfo.IME_ACTION_SEARCH:
				ret = this.submitSearch();
				break;
	
			default:
				break;
		}
		return ret;
	}
	
	/**
	 * 搜索框显示模式
	 * <p>包括标题模式和搜索栏模式
	 *
	 */
	public static enum Mode{
		/**
		 * TITLE_ONLY shows just the title, and TITLE_AND_SERACH adds the search button. HOME shows
		 * the centered title with the keyword field, submit and share buttons. FULL_SEARCH
		 * replaces the title with the keyword field and submit button.
		 */
		TITLE_ONLY,
		TITLE_AND_SERACH,
		HOME,
		FULL_SEARCH,
	}

}
