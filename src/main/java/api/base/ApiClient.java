package api.base;

import android.os.Bundle;
import android.os.Looper;

import api.base.Api.AnyClient;
import api.base.internal.BaseCall;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base class for API clients; its operations are unsupported unless overridden.
 */
public abstract class ApiClient {

	/**
	 * Callbacks for an established or suspended connection.
	 */
	public interface ConnectionCallbacks {
		public void onConnected(Bundle bundle);

		public void onConnectionSuspended(int i);
	}

	/**
	 * Callback for a connection that could not be made.
	 */
	public interface ConnectionFailedListener {
		public void onConnectionFailed(ConnectionResult connectionResult);
	}

	/**
	 * Clients, held through weak references.
	 */
	public static final Set<ApiClient> ALL_CLIENTS = Collections.newSetFromMap(new WeakHashMap<>());

	/**
	 * Returns the {@code Looper} of this client; throws {@code UnsupportedOperationException}
	 * unless overridden.
	 */
	public Looper getLooper() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Enqueues the given call; throws {@code UnsupportedOperationException} unless overridden.
	 */
	public <A extends AnyClient, R extends Result, T extends BaseCall<R, A>> T enqueue(T c) {
		throw new UnsupportedOperationException();
	}
}
