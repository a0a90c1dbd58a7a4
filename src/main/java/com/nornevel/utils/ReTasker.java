package com.nornevel.utils;

import android.os.AsyncTask;

/**
 * A ReTasker wraps an AsyncTask and allows you to restart or cancel it if
 * needed. If another call is made to start() while the Task is currently
 * running, the new Params are queued, the current instance is cancelled, and a
 * new instance of the Task is executed with the queued Params once the current
 * instance has returned. cancel() will cancel the current running instance of
 * the task but start() will use a new instance. The interface and callbacks are
 * the same as ones of AsyncTask.
 */
public abstract class ReTasker<Params, Progress, Result>
{
	/**
	 * Set while a cancelled instance winds down; consumed by its completion callback, which starts
	 * the queued run.
	 */
	private boolean restart = false;
	private Params[] nextParams;

	private InnerTask task;
	private boolean running = false;

	/**
	 * Cancels the current instance of the ReTask and starts a new one with the
	 * queued Params.
	 */
	private void restart()
	{
		restart = true;
		// cancel(false) lets doInBackground finish. The next instance starts only from the
		// completion callback, so two instances never overlap.
		task.cancel(false);
	}

	/**
	 * Starts the task. If there is already a task running, these new params
	 * will be queued up, the current task is cancelled, and once it returns
	 * another task will be started with these params.
	 */
	public void start(Params... params)
	{
		if (running)
		{
			// Only the latest params are kept: several start() calls during one run overwrite each
			// other.
			nextParams = params;
			restart();
		}
		else
		{
			task = new InnerTask();
			running = true;
			// Thread-pool executor, so runs are not serialized behind other AsyncTasks.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		}
	}

	/**
	 * Cancels the current instance of the ReTask.
	 */
	public void cancel()
	{
		if (task != null && running)
		{
			task.cancel(false);
		}
	}

	/**
	 * Returns true if the current task is cancelled. Should always return false
	 * if the task is restarted.
	 */
	public boolean isCancelled()
	{
		// After a restart, task is the new instance, so this reflects that one.
		return (task != null && task.isCancelled());
	}

	public boolean isRunning()
	{
		return running;
	}

	@SuppressWarnings("unchecked")
	private class InnerTask extends AsyncTask<Params, Progress, Result>
	{
		@Override
		protected Result doInBackground(Params... params)
		{
			return ReTasker.this.doInBackground(params);

		}

		@Override
		protected void onPostExecute(Result result)
		{
			// running is cleared before the subclass callback runs.
			running = false;
			ReTasker.this.onPostExecute(result);
			if (restart)
			{
				// Inside InnerTask, restart() resolves to InnerTask.restart, which launches the
				// queued run, not the outer method that cancels.
				restart();
			}
		}

		@Override
		protected void onPreExecute()
		{
			ReTasker.this.onPreExecute();
		}

		@Override
		protected void onCancelled()
		{
			running = false;
			if (restart)
			{
				restart();
			}
		}

		/**
		 * AsyncTask calls this overload. It forwards the result to the subclass, then does the
		 * bookkeeping in onCancelled().
		 */
		@Override
		protected void onCancelled(Result result)
		{
			ReTasker.this.onCancelled(result);
			this.onCancelled();
		}

		@Override
		protected void onProgressUpdate(Progress... progress)
		{
			ReTasker.this.onProgressUpdate(progress);
		}

		public void restart()
		{
			task = new InnerTask();
			running = true;
			restart = false;
			// Runs with nextParams from the last start() call.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, nextParams);
		}

		public void pushProgress(Progress... progress)
		{
			// Exposes AsyncTask's protected publishProgress to the outer class.
			super.publishProgress(progress);
		}
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result)
	{
	}

	protected void onPreExecute()
	{
	}

	protected void onCancelled()
	{
	}

	protected void onCancelled(Result result)
	{
		this.onCancelled();
	};

	protected void onProgressUpdate(Progress... progress)
	{
	}

	protected final void publishProgress(Progress... progress)
	{
		// Progress goes only to the current instance and is dropped before the first start().
		if (task != null)
			task.pushProgress(progress);

	}
}
