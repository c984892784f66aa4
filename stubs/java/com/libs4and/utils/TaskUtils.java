// Replacement of the outside library libs4and (com.libs4and.utils.TaskUtils): no registry serves it.
package com.libs4and.utils;

import android.os.AsyncTask;

public class TaskUtils {

	/** Cancels a task that has not finished, interrupting its thread; null is ignored. */
	public static void cancelTaskInterrupt(AsyncTask<?, ?, ?> task) {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel(true);
		}
	}
}
