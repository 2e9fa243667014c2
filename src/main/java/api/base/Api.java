/*
 * Describes one API by a name, a builder that creates its connected client, and a key that
 * identifies that kind of client. The nested HasOptions interfaces mark which option object an API
 * takes. Builders produce objects that follow the Client and ClientInterface contracts. A caller
 * such as GoogleApi gets the builder from getClientBuilder and invokes buildClient with a context,
 * looper, settings, options and callbacks.
 */
package api.base;

import android.accounts.Account;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.service.client.AccountAccessor;
import app.service.client.ClientSettings;
import app.service.client.ConnectionClient;
import app.service.client.Preconditions;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class Api<O extends Api.HasOptions> {


	public final String mName;
	public final SimpleClientBuilder<?, O> clientBuilder;
	/**
	 * The only constructor sets this field and anyClientKey to null, so both stay null for every
	 * instance built here.
	 */
	public final ClientBuilder<?, O> connectionBuilder;
	public final ClientKey<?> clientKey;
	public final ServiceKey<?> anyClientKey;

	/**
	 * Both the builder and the key are checked before any field is set, so a constructed Api
	 * always has a non-null clientBuilder and clientKey.
	 */
	public <C extends Client> Api(String name, SimpleClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
		Preconditions.checkNotNull(clientBuilder, "Cannot construct an Api with a null ClientBuilder");
		Preconditions.checkNotNull(clientKey, "Cannot construct an Api with a null ClientKey");
		this.mName = name;
		this.clientBuilder = clientBuilder;
		this.connectionBuilder = null;
		this.clientKey = clientKey;
		this.anyClientKey = null;
	}

	/**
	 * Specified and Optional are the two branches of the option markers; NoOptions and HasAccount
	 * belong to both, and HasGoogleSignInAccount belongs only to Specified.
	 */
	public static interface HasOptions {
		public static interface HasAccount extends Specified, Optional {
			Account getAccount();
		}

		public static interface HasGoogleSignInAccount extends Specified {
			GoogleSignInAccount getGoogleSignInAccount();
		}

		public static interface NoOptions extends Specified, Optional {
		}

		public static interface Optional extends HasOptions {
		}

		public static interface Specified extends HasOptions {
		}
	}

	public static interface AnyClient {
	}

	public static interface Client extends AnyClient {
		void disconnect();

		boolean isConnected();

		boolean isConnecting();

		boolean requiresAccount();

		boolean shouldAutoConnect();

		Feature[] getCurrentFeatures();

		int getMinApkVersion();

		String getRemotePackageName();

		void startConnect(ConnectionClient.ConnectionProgressCallbacks connectionProgressCallbacks);

		void releaseListener(ConnectionClient.Releasable iAccountAccessor);

		void getRemoteService(AccountAccessor iAccountAccessor, Set<Scope> set);
	}

	public static interface ClientInterface<T extends IInterface> extends AnyClient {
		T createServiceInterface(IBinder iBinder);

		void setState(int i, T set);

		String getServiceDescriptor();

		String getStartServiceAction();
	}

	public static class ClientBuilder<T extends ClientInterface, O> extends BuilderBase<T, O> {
	}

	public static class AnyClientKey<C extends AnyClient> {
	}

	public static final class ClientKey<C extends Client> extends AnyClientKey<C> {
	}

	public static class BuilderBase<T extends AnyClient, O> {
	}

	public static final class ServiceKey<C extends ClientInterface> extends AnyClientKey<C> {
	}

	public static abstract class SimpleClientBuilder<T extends Client, O> extends BuilderBase<T, O> {
		/**
		 * The two callback parameters are separate types; GoogleApi passes a single object as
		 * both.
		 */
		public abstract T buildClient(Context context, Looper looper, ClientSettings settings, O o, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener);
	}

	public final SimpleClientBuilder<?, O> getClientBuilder() {
		// Guards against a null builder; with the shown constructor the check always passes.
		Preconditions.checkState(this.clientBuilder != null, "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder");
		return this.clientBuilder;
	}

	public final String getName() {
		return this.mName;
	}

	public final AnyClientKey<?> getClientKey() {
		// Returns the ClientKey as its AnyClientKey supertype; because the constructor rejects a
		// null key, instances built here never reach the throw below.
		if (this.clientKey != null) {
			return this.clientKey;
		}
		throw new IllegalStateException("This API was constructed with null client keys. This should not be possible.");
	}
}
