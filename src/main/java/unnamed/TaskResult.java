/*
 * Message payload that pairs a task and its listener with a result. The result is the parsed value
 * on success, the exception on failure and null on cancel.
 */
package unnamed;

import com.ixrivan.http.HttpListener;

public class TaskResult {

  /**
   * http 异步任务
   */
  public final BaseHttpTask task;

  /**
   * 返回结果，失败时为异常
   */
  public final Object result;

  public final HttpListener listener;

  TaskResult(BaseHttpTask task, HttpListener listener, Object result) {
    this.task = task;
    this.listener = listener;
    this.result = result;
  }

}
