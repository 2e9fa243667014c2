package api.base;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/** A pending result for an Api call */
public abstract class PendingResult<R extends Result> {

	/** Receives the status once the result is complete. */
	public interface StatusCallback {
		/** Called with the status of the completed result. */
		void onResult(Status status);
	}

	/** Waits up to the given time for the result. */
	public abstract R await(long time, TimeUnit timeUnit);

	public abstract void setResultCallback(StatusCallback statusCallback);
}
