/*
 * Finds a user header's views once from a parent view and fills them. bindUser sets the nickname,
 * type icon and avatar. The title and subtitle are shown when they have text and hidden when they
 * have none. The avatar loads through the shared image loader unless the no-image setting is on.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserInfoViewHolder {

	private TextView titleView;
	private TextView subtitleView;
	private ImageView avatarView;
	private ImageView typeIconView;
	private TextView nicknameView;
	
	private ImageLoader imageLoader;
	
	/**
	 * A null parent throws IllegalArgumentException; any id the layout lacks leaves its field
	 * null.
	 */
	public UserInfoViewHolder(View parentView) {
		if (parentView == null) {
			throw new IllegalArgumentException("parentView cann't be null");
		}
		this.titleView = (TextView) parentView.findViewById(R.id.tv_title);
		this.subtitleView = (TextView) parentView.findViewById(R.id.tv_subtitle);
		this.avatarView = (ImageView) parentView.findViewById(R.id.iv_avatar);
		this.typeIconView = (ImageView) parentView.findViewById(R.id.iv_typelogo);
		this.nicknameView = (TextView) parentView.findViewById(R.id.tv_nickname);
		this.imageLoader = ImageLoaderHelper.getImageLoader(parentView.getContext().getApplicationContext());
	}
	
	/**
	 * A null view is skipped. Null text hides the view with GONE so it takes no space, and any
	 * text, even empty, shows it.
	 */
	private void setTextOrHide(TextView view,String text) {
		if (null != view) {
			if (null != text) {
				view.setVisibility(View.VISIBLE);
				view.setText(text);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}
	
	public TextView getTitleView() {
		return titleView;
	}
	
	public void bindUser(UserBean user) {
		// A null user leaves every view unchanged.
		if (user != null) {
			nicknameView.setText(user.getAppNickname());
			setUserType(user.getAppType());
			System.out.println("userIcon: " + user.getAppIcon());
			if (!SettingsPrefs.noImg) {
				imageLoader.displayImage(user.getAppIcon(), avatarView, ImageLoaderHelper.defaultOptions);
			}
		}
	}
	
	public void setTitle(String title) {
		setTextOrHide(titleView, title);
	}
	
	public TextView getSubtitleView() {
		return subtitleView;
	}
	
	public void setSubtitle(String subtitle) {
		setTextOrHide(subtitleView, subtitle);
	}
	
	public ImageView getAvatarView() {
		return avatarView;
	}
	
	public void setUserType(String type) {
		System.out.println("userType: " + type);
		// Types match four strings case-insensitively; any other type, including null, leaves the
		// icon as it was.
		if ("renren".equalsIgnoreCase(type)) {
			typeIconView.setImageResource(R.drawable.right_arrow);
		} else if ("taobao".equalsIgnoreCase(type)) {
			typeIconView.setImageResource(R.drawable.tb_logo);
		} else if ("tengxun".equalsIgnoreCase(type)) {
			typeIconView.setImageResource(R.drawable.tengxun_logo);
		} else if ("xinlang".equalsIgnoreCase(type)) {
			typeIconView.setImageResource(R.drawable.statuslist_microblog);
		}
	}

	public ImageView getTypeIconView() {
		return typeIconView;
	}
	
	public TextView getNicknameView() {
		return nicknameView;
	}
}
