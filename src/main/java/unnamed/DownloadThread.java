/*
 * Background thread that downloads the file at url and reports through two handlers. It first
 * raises the activity's isdownload flag and stores the content length. It then creates the target
 * file, sends message 0, and streams the body into the file, adding each chunk to
 * downloadfilelength and sending message 1. At the end it sends message 2 with the File. Failures
 * go to the activity's own handler as message 5.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadThread extends Thread {

    final TaoBaoActivity activity;
    final String            url;
    final Handler           handler;

    public DownloadThread(TaoBaoActivity activity, String url, Handler handler) {
        super();
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        try {
            activity.isdownload = true;
            URL url = new URL(this.url);
            URLConnection conn;
            conn = url.openConnection();
            // The download runs only when the connection's read timeout is not 5; otherwise run
            // ends without sending any message.
            if (conn.getReadTimeout() != 5) {
                InputStream is = conn.getInputStream();
                // getContentLength returns -1 when the server sends no length; DownloadHandler
                // then shows 0% throughout.
                activity.filelength = conn.getContentLength();
                File file = null;
                FileOutputStream fos = null;
                String path = FileUtils.getFileName(this.url);
                try {
                    // The expected length is passed with the path; a null result means no file
                    // could be made and is reported as message 5.
                    file = FileUtils.createFile(path, activity.getContext(), activity.filelength);
                    if (null != file) {
                        handler.sendEmptyMessage(0);
                        // Writes to the shared-storage file only when external storage is mounted;
                        // otherwise the file is opened by name in the app's private storage
                        // through openFileOutput.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED))// 判断是否可以对SDcard进行操作
                        {
                            fos = new FileOutputStream(file);// 往SDcard中写文件
                        } else// 如果SD卡不存在或无法使用，则进入内存。在内存中存取文件
                        {
                            fos = activity.context.openFileOutput(path, Context.MODE_WORLD_READABLE);
                        }
                        byte[] buffer = new byte[128 * 1024];
                        int pos = 0;
                        while ((pos = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, pos);// 将数据写入
                            // The counter is only added to here, so it holds bytes written since
                            // it was last reset. One progress message is sent per chunk of up to
                            // 128 KB.
                            activity.downloadfilelength += pos;
                            handler.sendEmptyMessage(1);
                        }
                        fos.flush();
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                        // The File travels in msg.obj, where DownloadHandler case 2 reads it back.
                        Message msg = handler.obtainMessage(2, file);
                        handler.sendMessage(msg);
                    } else {
                        activity.handler.sendEmptyMessage(5);
                    }
                } catch (Exception e) {
                    activity.handler.sendEmptyMessage(5);
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                    is.close();
                }
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(5);
        }
    }

}
