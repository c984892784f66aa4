package unnamed;

import com.cyvino.taobao.demo.m1.vo.VersionInfo;

/**
 * Hears the server's version answer when no update dialog was opened.
 */
public interface VersionCheckListener {
	void onVersionChecked(VersionInfo versionInfo);
}
