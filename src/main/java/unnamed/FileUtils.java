package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where a download is stored.
 */
public class FileUtils {

	/** The part of the address after the last '/'. */
	public static String getFileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/**
	 * The file for a download of len bytes: on external storage when it is mounted, else in the app's
	 * files dir (where openFileOutput writes); null when there is not enough free space.
	 */
	public static File createFile(String name, Context context, int len) {
		File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() : context.getFilesDir();
		dir.mkdirs();
		if (dir.getUsableSpace() < len) {
			return null;
		}
		return new File(dir, name);
	}
}
