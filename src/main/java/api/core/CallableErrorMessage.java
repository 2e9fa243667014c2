/*
 * Each getErrorMessage call runs the callable again, and any exception it throws comes back
 * wrapped in a RuntimeException.
 */
package api.core;

import java.util.concurrent.Callable;

/**
 * Error whose message is produced by a callable when requested.
 */
public final class CallableErrorMessage extends ErrorBase {
	public final Callable<String> callable;

	public CallableErrorMessage(Callable<String> callable) {
		super(false, null, null);
		this.callable = callable;
	}

	@Override
	public final String getErrorMessage() {
		try {
			return callable.call();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The holder argument is ignored; this constructor only delegates to the one-argument
	 * constructor.
	 */
	public CallableErrorMessage(Callable callable, EmptyHolder holder) {
		this(callable);
	}
}
