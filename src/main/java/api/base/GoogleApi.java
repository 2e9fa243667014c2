/*
 * Binds one Api and its options to an application context and routes calls, tasks and listener
 * operations through a shared ConnectionManager. Construction takes the looper and exception
 * mapper from a Settings object and derives an ApiKey. It then obtains the manager for the
 * context, takes an instance id from it, and registers itself last. createClient and
 * createClientHandler build per-connection objects from ClientSettings, which are derived from the
 * account and scopes held by the options.
 */
package api.base;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import api.base.Api.AnyClient;
import api.base.Api.HasOptions;
import api.base.Api.HasOptions.HasAccount;
import api.base.Api.HasOptions.HasGoogleSignInAccount;
import api.base.internal.ApiActivityHelper;
import api.base.internal.ApiKey;
import api.base.internal.BaseCall;
import api.base.internal.ClientHandler;
import api.base.internal.ConnectionManager;
import api.base.internal.DefaultExceptionMapper;
import api.base.internal.LeaderBoardFragmentOps;
import api.base.internal.ListenerHolder;
import api.base.internal.RegisterListenerMethod;
import api.base.internal.StatusExceptionMapper;
import api.base.internal.TaskApiCall;
import api.base.internal.UnregisterListenerMethod;

import app.service.client.ClientSettings;
import app.service.client.Preconditions;

import api.tasks.LocationTask;
import api.tasks.TaskCompletionSource;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public class GoogleApi<O extends HasOptions> {


	/**
	 * Immutable pair of an exception mapper and a looper; DEFAULT_SETTINGS uses the builder
	 * defaults.
	 */
	public static class Settings {
		public static final Settings DEFAULT_SETTINGS = new SettingsBuilder().build();
		public final StatusExceptionMapper exceptionMapper;
		public final Looper looper;

		public static class SettingsBuilder {

			public StatusExceptionMapper exceptionMapper;

			public Looper looper;

			public SettingsBuilder() {
			}

			/**
			 * Unset fields get defaults here: a new DefaultExceptionMapper and the main looper.
			 * The defaults are written back into the builder, so a second build reuses the same
			 * mapper.
			 */
			public Settings build() {
				if (exceptionMapper == null) {
					exceptionMapper = new DefaultExceptionMapper();
				}
				if (looper == null) {
					looper = Looper.getMainLooper();
				}
				return new Settings(exceptionMapper, null, looper, null);
			}

			public SettingsBuilder setExceptionMapper(StatusExceptionMapper exceptionMapper) {
				Preconditions.checkNotNull(exceptionMapper, "StatusExceptionMapper must not be null.");
				this.exceptionMapper = exceptionMapper;
				return this;
			}

			public SettingsBuilder setLooper(Looper looper) {
				Preconditions.checkNotNull(looper, "Looper must not be null.");
				this.looper = looper;
				return this;
			}
		}

		/**
		 * The account argument is accepted but not stored.
		 */
		public Settings(StatusExceptionMapper exceptionMapper, Account account, Looper looper) {
			this.exceptionMapper = exceptionMapper;
			this.looper = looper;
		}

		/**
		 * Delegates with a null account and drops the marker argument.
		 */
		public Settings(StatusExceptionMapper exceptionMapper, Account account, Looper looper, Unused unused) {
			this(exceptionMapper, null, looper);
		}
	}

	public final ApiClient client;
	public final Context mContext;
	public final Looper looper;
	public final ConnectionManager manager;
	public final O options;
	public final Api<O> api;
	public final ApiKey<O> apiKey;
	public final int instanceId;
	public final StatusExceptionMapper exceptionMapper;

	public GoogleApi(Activity activity, Api<O> api2, O options2, Settings settings) {
		Preconditions.checkNotNull(activity, "Null activity is not permitted.");
		Preconditions.checkNotNull(api2, "Api must not be null.");
		Preconditions.checkNotNull(settings, "Settings must not be null; use Settings.DEFAULT_SETTINGS instead.");
		// Only the application context is kept, not the activity itself.
		this.mContext = activity.getApplicationContext();
		this.api = api2;
		this.options = options2;
		this.looper = settings.looper;
		this.apiKey = ApiKey.of(this.api, this.options);
		this.client = new LeaderBoardFragmentOps<>(this);
		// The instance id on the next line is requested from this manager, so the manager must be
		// assigned first.
		this.manager = ConnectionManager.getInstance(this.mContext);
		this.instanceId = this.manager.nextInstanceId();
		this.exceptionMapper = settings.exceptionMapper;
		if (!(activity instanceof GoogleApiActivity)) {
			ApiActivityHelper.register(activity, this.manager, this.apiKey);
		}
		// Registration comes last, after every final field is assigned, so the manager is handed a
		// fully initialized instance.
		this.manager.register(this);
	}

	@Deprecated
	public GoogleApi(Activity activity, Api<O> api2, O options2, StatusExceptionMapper mapper) {
		// Builds Settings from the mapper and the activity's main looper; setExceptionMapper
		// rejects a null mapper.
		this(activity, api2, options2, new Settings.SettingsBuilder().setExceptionMapper(mapper).setLooper(activity.getMainLooper()).build());
	}

	public final int getInstanceId() {
		return this.instanceId;
	}

	public Looper getLooper() {
		return this.looper;
	}

	public ApiClient getClient() {
		return this.client;
	}

	public ClientSettings.Builder createClientSettingsBuilder() {
		ClientSettings.Builder builder = new ClientSettings.Builder();
		GoogleSignInAccount signInAccount;
		Account account;
		// The account comes from the sign-in account when the options provide a non-null one.
		// Otherwise it comes from getAccount when the options implement HasAccount. In every other
		// case it is null, including NoOptions and null options.
		if (this.options instanceof HasGoogleSignInAccount && (signInAccount = ((HasGoogleSignInAccount) this.options).getGoogleSignInAccount()) != null) {
			account = signInAccount._c();
		} else {
			account = this.options instanceof HasAccount ? ((HasAccount) this.options).getAccount() : null;
		}
		builder.setAccount(account);
		GoogleSignInAccount scopesAccount;
		Set<Scope> set;
		// Scopes follow the same rule: a non-null sign-in account supplies them through yba(), and
		// every other case, HasAccount options included, gets an empty set.
		if (this.options instanceof HasGoogleSignInAccount && (scopesAccount = ((HasGoogleSignInAccount) this.options).getGoogleSignInAccount()) != null) {
			set = scopesAccount.yba();
		} else {
			set = Collections.emptySet();
		}
		builder.setScopes(set);
		// The class and package name describe the context held here, which is the application
		// context.
		builder.setRealClientClassName(this.mContext.getClass().getName());
		builder.setRealClientPackageName(this.mContext.getPackageName());
		return builder;
	}

	public final ApiKey<O> getApiKey() {
		return this.apiKey;
	}

	public final <A extends AnyClient, T extends BaseCall<? extends Result, A>> T enqueue(int i, T baseCall) {
		// prepare() runs before the call is handed to the manager, and the same call object is
		// returned so the caller can keep using it.
		baseCall.prepare();
		this.manager.enqueue(this, i, baseCall);
		return baseCall;
	}

	public final <TResult, A extends AnyClient> LocationTask<TResult> enqueueTask(int i, TaskApiCall<A, TResult> taskApiCall) {
		// A fresh completion source is made for each call; the manager receives it along with the
		// exception mapper, and the caller receives its task.
		TaskCompletionSource source = new TaskCompletionSource();
		this.manager.enqueueTask(this, i, taskApiCall, source, this.exceptionMapper);
		return source.getTask();
	}

	public <A extends AnyClient, T extends BaseCall<? extends Result, A>> T enqueue(T baseCall) {
		// Passes 0 as the first argument; doTask does the same for tasks.
		return enqueue(0, baseCall);
	}

	public <TResult, A extends AnyClient> LocationTask<TResult> doTask(TaskApiCall<A, TResult> taskApiCall) {
		return enqueueTask(0, taskApiCall);
	}

	/**
	 * Registers a listener through the given register and unregister methods, which must both hold
	 * the same listener key.
	 */
	@Deprecated
	public <A extends AnyClient, T extends RegisterListenerMethod<A, ?>, U extends UnregisterListenerMethod<A, ?>> LocationTask<Void> registerListener(
			T registerTask, U unregisterTask) {
		// Null tasks and released listener keys are rejected before anything reaches the manager.
		Preconditions.checkNotNull(registerTask);
		Preconditions.checkNotNull(unregisterTask);
		Preconditions.checkNotNull(registerTask.getListenerKey(), "Listener has already been released.");
		Preconditions.checkNotNull(unregisterTask.getListenerKey(), "Listener has already been released.");
		Preconditions.checkArgument(registerTask.getListenerKey().equals(unregisterTask.getListenerKey()),
						"Listener registration and unregistration methods must be constructed with the same ListenerHolder.");
		return manager.registerListener(this, registerTask, unregisterTask);
	}

	/**
	 * Removes the listener registered under the given key.
	 */
	public LocationTask<Boolean> clearListener(ListenerHolder.ListenerKey<?> listenerKey) {
		// A null key is rejected here, so the manager receives only non-null keys.
		Preconditions.checkNotNull(listenerKey, "Listener key cannot be null.");
		return manager.clearListener(this, listenerKey);
	}

	public Api.Client createClient(Looper looper, ConnectionManager.ClientCallbacks<O> callbacks) {
		// Fresh ClientSettings are built on every call, so the options as they are at that moment
		// decide the account and scopes.
		ClientSettings settings = createClientSettingsBuilder().build();
		// The same callbacks object serves as both the connection callbacks and the failure
		// listener, so ClientCallbacks must implement both interfaces.
		return api.getClientBuilder().buildClient(mContext, looper, settings, options,
						callbacks, callbacks);
	}

	public ClientHandler createClientHandler(Context context, Handler handler) {
		// Like createClient, this builds new ClientSettings from the current options on each call.
		return new ClientHandler(context, handler, createClientSettingsBuilder().build());
	}

}
