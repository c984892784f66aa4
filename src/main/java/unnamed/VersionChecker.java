package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.vo.VersionInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server's version entry, off the UI thread, whether a build newer than this one exists
 * (param "versioncode"). A newer one opens the upgrade dialog, whose "取消" stays on the page when
 * manual is set; otherwise the listener hears the answer. A failed request answers with state false.
 */
public class VersionChecker {
	final Context context;
	final boolean manual;
	final VersionCheckListener listener;

	public VersionChecker(Context context, boolean manual, VersionCheckListener listener) {
		this.context = context;
		this.manual = manual;
		this.listener = listener;
	}

	public void check() {
		new Thread() {
			@Override
			public void run() {
				VersionInfo info = null;
				try {
					Map<String, String> params = new HashMap<String, String>();
					LoggedApiRequests.addCommonParams(params, context);
					params.put("versioncode", String.valueOf(context.getPackageManager()
							.getPackageInfo(context.getPackageName(), 0).versionCode));
					params.put("sign", SignUtil.sign(params, context.getString(R.string.enterprisers)));
					info = JSON.parseObject(API.convertStreamToString(SyncHttpClient.post(params,
							ApiConfig.getVersionUrl())), VersionInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				answer(info != null ? info : new VersionInfo());
			}
		}.start();
	}

	private void answer(final VersionInfo info) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (info.isState()) {
					TaoBaoActivity activity = (TaoBaoActivity) context;
					activity.showUpgradeDialog(activity, info.getAppFilepath(), manual);
				} else {
					listener.onVersionChecked(info);
				}
			}
		});
	}
}
