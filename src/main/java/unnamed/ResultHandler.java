/*
 * Turns TaskResult messages into listener callbacks on the looper of the thread that created
 * BaseHttpTask's static handler. Cancel calls onCancel, failure passes the result's text to
 * onFailure, and success passes the result to onSuccess.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixrivan.http.HttpListener;

/**
 * 任务结果处理器
 *
 */
final class ResultHandler extends Handler {

  @Override
  public final void handleMessage(Message msg) {

    TaskResult taskResult = (TaskResult) msg.obj;
    BaseHttpTask task = taskResult.task;
    HttpListener listener = taskResult.listener;

    Object result = taskResult.result;
    System.out.println("myhttptaskresult=" + taskResult.result);
    
    switch (msg.what) {

    case BaseHttpTask.MSG_CANCEL:
      listener.onCancel(task);
      break;

    case BaseHttpTask.MSG_FAILURE:
      System.out.println(result);
      // On failure the result is the exception, so its toString text is what the listener
      // receives.
      listener.onFailure(task, result.toString());
      break;
    case BaseHttpTask.MSG_SUCCESS:
      listener.onSuccess(task, result);
      break;
    }

  }
}
