/*
 * Base class for HTTP tasks that run on a shared pool of eight threads. Results go back through
 * one static ResultHandler as TaskResult messages. execute marks the task running and queues it.
 * run then opens the connection in init, copies the headers HttpTask collected onto it, and calls
 * the subclass's runTask. Subclasses post MSG_SUCCESS or MSG_FAILURE and cancel posts MSG_CANCEL;
 * ResultHandler maps these to the listener's onSuccess, onFailure and onCancel.
 */
package unnamed;

import android.os.Handler;

import com.ixrivan.http.HttpListener;
import com.ixrivan.http.HttpTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseHttpTask extends HttpTask {

 
  /**
   * These codes are switched on in ResultHandler, so the three values must stay distinct.
   */
  protected static final int MSG_FAILURE = 1;
  protected static final int MSG_CANCEL = 2;
  protected static final int MSG_SUCCESS = 3;

  static {
    // Disable keep-alive and use 10s default timeouts
    System.setProperty("http.keepAlive", "false");
    // These process-wide defaults apply to every URL connection, not just these tasks; init also
    // sets the same 10000 ms per connection.
    System.setProperty("sun.net.client.defaultConnectTimeout", "10000");
    System.setProperty("sun.net.client.defaultReadTimeout", "10000");
  }

  /**
   * 处理线程
   */
  private static ExecutorService executor = Executors.newFixedThreadPool(8);

  /**
   * 用于把消息传回主线程
   */
  protected static Handler handler = new ResultHandler();

  /**
   * 是否正在执行任务
   */
  protected boolean running;

  /**
   * 是否已被取消
   */
  protected boolean cancelled;

  /**
   * 连接
   */
  protected HttpURLConnection connection;

  /**
   * The listener is kept here as well as passed to HttpTask so that every TaskResult can carry it
   * to ResultHandler.
   */
  protected HttpListener listener;

  protected BaseHttpTask(String url, HttpListener listener) {
    super(url, listener);
    this.listener = listener;
  }

  public static HttpFormPostTask createPostTask(String url,
      Map<String, String> map, HttpListener listener) {
	
	  return new HttpFormPostTask(url, map, listener);
  }

  @Override
  public void addRequestProperty(String key, String value) {

    // connection is created only in init, inside run, so HttpTask keeps the header until then.
    super.addRequestProperty(key, value);
  }

  @Override
  public void cancel() {
    
    // Cancelling only sets this flag. HttpFormPostTask.runTask checks it before sending, and the
    // cancel message is posted at once, whether or not the task has started.
    cancelled = true;

    handler.obtainMessage(MSG_CANCEL,
        new TaskResult(this, listener, null)).sendToTarget();
  }

  @Override
  public void run() {

    running = true;

    init();

    if (connection != null) {
      // Headers set through addRequestProperty before execute are applied here, once init has
      // created the connection. If init failed, connection stays null and the copy is skipped.
      for (Map.Entry<String, String> property : properties.entrySet()) {
        connection.addRequestProperty(property.getKey(), property.getValue());
      }
    }

    runTask();

    running = false;
  }

  @Override
  public void execute() {
    
    // Running is set here, before the pool picks the task up, so a second execute between queuing
    // and completion also throws.
    if (running) {

      throw new IllegalStateException(
          "Cannot execute http task,it`s already running.");
    }

    cancelled = false;
    running = true;
    executor.execute(this);
  }

  public String getUrl() {

    // This works only after init has opened a connection; before the first run, connection is
    // null.
    return connection.getURL().toString();
  }

  @Override
  public void retry() {
    execute();
  }

  /**
   * 任务初始化
   */
  protected void init() {
    // Base setup enables no request body; HttpFormPostTask overrides this to add output.
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setInstanceFollowRedirects(true);
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
    } catch (Exception e) {
      handler.obtainMessage(MSG_FAILURE,
          new TaskResult(this, listener, e)).sendToTarget();
    }
  }

  /**
   * 任务主要逻辑
   */
  abstract protected void runTask();

}
