/*
 * Manages the lifecycle of a connection to a remote bound service, from an availability check
 * through binding, a broker request and the final typed service interface. connect() checks
 * availability, then setState binds through the supervisor with a ServiceConnector. Its
 * onServiceConnected stores a ServiceBroker and posts a status task, and on status 0
 * ResolutionCallback calls getRemoteService, whose InitCallbackStub posts a ServiceResultTask that
 * verifies the binder and moves the state to 4. Every step goes through mHandler as a message
 * tagged with the current sequence value, so results from an abandoned attempt are dropped.
 * connectionState and service are guarded by mLock, serviceBroker by brokerLock, and
 * pendingListeners by the list itself.
 */
package app.service.client;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.zzb;

import app.sdk.remote.api.service.ApiAvailability;
import app.sdk.remote.api.util.os.LooperHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * T is the interface that createServiceInterface builds from the verified binder and that
 * getService returns while the state is 4.
 */
public abstract class ConnectionClient<T extends IInterface> {
    public static final String[] KNOWN_SERVICES = new String[]{"service_esmobile", "service_googleme"};
    public static final Feature[] EMPTY_FEATURES = new Feature[0];
    /**
     * Guards serviceBroker, which the binder callbacks set and clear on one side while
     * getRemoteService and disconnect read or clear it on the other.
     */
    public final Object brokerLock = new Object();
    /**
     * Generation counter for connection attempts: every handler message carries the value current
     * when it was posted in arg1, and ClientHandler drops any message whose arg1 no longer
     * matches, so disconnect() or a rebind invalidates everything still queued.
     */
    public AtomicInteger sequence = new AtomicInteger(0);
    public final ConnectionCallbacks connectionCallbacks;
    public final ConnectionFailedListener connectionFailedListener;
    /**
     * Callback holders waiting for dispatch; always accessed while synchronized on the list
     * itself, and cleared by disconnect() after each holder's listener is nulled.
     */
    public final ArrayList<ListenerHolder<?>> pendingListeners = new ArrayList();
    /**
     * Guards connectionState and service so that the state checks and setState see a consistent
     * pair.
     */
    public final Object mLock = new Object();
    /**
     * Live ServiceConnection for the current bind; it is non-null only between a bind in state 2
     * or 3 and the unbind done on entering state 1.
     */
    public ServiceConnector serviceConnection;
    public long connectTime;
    public T service;
    public final Context mContext;
    public ServiceBroker serviceBroker;
    public long errorTime;
    public final String clientTag;
    /**
     * Action, package and flags of the most recent bind; unbindService must be given the same
     * values that were used to bind.
     */
    public ConnectionSpec connectionSpec;
    /**
     * Receives the outcome of each connection step; set by startConnect or
     * resolveConnectionFailure before any message that reads it can be handled.
     */
    public ConnectionProgressCallbacks connectionProgressCallbacks;
    /**
     * All state-driven work after binding runs as messages on this handler, so the callbacks run
     * on the supplied looper's thread.
     */
    public final Handler mHandler;
    public final Looper looper;
    /**
     * 1 disconnected, 2 connecting, 3 connecting through the local start action, 4 connected, 5
     * service died; the constructor starts it at 1.
     */
    public int connectionState;
    public long suspendTime;
    public int errorCode;
    public int suspendReason;
    /**
     * Last failure seen by a what-4 message, reported when the retry path ends; cleared to null on
     * a successful connection.
     */
    public ConnectionResult connectionResult;
    /**
     * Set when a failure is scheduled while already in state 3, which makes isClassAvailable
     * return false so the local-action retry is not tried again.
     */
    public boolean retryDisabled;


    /**
     * Subclasses supply the bind action, the expected binder descriptor, and the conversion from a
     * verified binder to T.
     */
    public abstract String getStartServiceAction();
    public abstract String getServiceDescriptor();
    public abstract T createServiceInterface(IBinder iBinder);
    /**
     * A null or empty result makes isClassAvailable false, which turns off the fallback to state
     * 3.
     */
    public String getLocalStartAction() {
      return null;
    }
    /**
     * When true, getRemoteService attaches an account and the callbacks binder to the request;
     * requiresLocalAccount is only checked when this is false.
     */
    public boolean requiresAccount() {
      return false;
    }
    public boolean requiresLocalAccount() {
      return false;
    }
    public Account getAccount() {
      return null;
    }
    public boolean isSignInRequired() {
      return false;
    }
    public Bundle getExtraArgs() {
      return new Bundle();
    }
    public Bundle getAdditionalParams() {
      return null;
    }
    public String getDefaultPackage() {
      return "com.google.android.gms";
    }
    public Feature[] getRequiredFeatures() {
      return EMPTY_FEATURES;
    }
    public Set<Scope> getScopes() {
      return Collections.EMPTY_SET;
    }
    public final String getTag() {
      // Falls back to the Context's class name when no tag was given, so bind and unbind calls
      // always get a non-null tag.
      return this.clientTag == null ? this.mContext.getClass().getName() : this.clientTag;
    }
    public final void checkConnected() {
      if (!isConnected()) {
        throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
      }
    }
    /**
     * The local retry path is allowed only when retries are still on, both the descriptor and the
     * local start action are non-empty, and the descriptor names a class this process can load;
     * any one failing gives false.
     */
    public final boolean isClassAvailable() {
      if (this.retryDisabled) {
        return false;
      }
      String descriptor = getServiceDescriptor();
      if (TextUtils.isEmpty(descriptor)) {
        return false;
      }
      if (TextUtils.isEmpty(getLocalStartAction())) {
        return false;
      }
      try {
        Class.forName(descriptor);
        return true;
      } catch (ClassNotFoundException e) {
        return false;
      }
    }
    /**
     * Returns null until a broker reply carrying connection info has been passed to
     * setCurrentFeatures.
     */
    public final Feature[] getCurrentFeatures() {
      zzb features = this.currentFeatures;
      if (features == null) {
        return null;
      }
      return features.ENb;
    }
    public final void setCurrentFeatures(zzb features) {
      this.currentFeatures = features;
    }
    /**
     * Throws unless the state is 4 and a bind target has been recorded, so callers must wait for
     * onConnected.
     */
    public String getRemotePackageName() {
      if ((!isConnected()) || this.connectionSpec == null) {
        throw new RuntimeException("Failed to connect when checking package");
      }

      return this.connectionSpec.getPackageName();
    }
    public volatile zzb currentFeatures = null;
    public boolean shouldAutoConnect() {
      return true;
    }

    public int getMinApkVersion() {
      return ApiAvailability.MIN_APK_VERSION;
    }
    /**
     * Posts a what-6 message, which ClientHandler handles by moving through state 5 to 1 and
     * reporting reason to onSuspended.
     */
    public void sendDisconnectMessage(int reason) {
      Handler handler = this.mHandler;
      handler.sendMessage(handler.obtainMessage(6, this.sequence.get(), reason));
    }
    /**
     * In state 3 the failure is final: what 5 is sent and retries are disabled; otherwise what 4
     * is sent, which may start the state-3 retry. Both carry status 16 in arg2 whatever errorCode
     * is given.
     */
    public final void scheduleFailure(int errorCode) {
      int action;
      if(isResolving()) {
        action = 5;
        this.retryDisabled = true;
      } else {
        action = 4;
      }
        Handler handler = this.mHandler;
        handler.sendMessage(handler.obtainMessage(action, this.sequence.get(), 16));
    }
    
    public final boolean isResolving() {
        synchronized (mLock) {
            return connectionState == 3;
        }
    }
    /**
     * Both the normal bind and the local-action retry count as connecting, which is what lets
     * ClientHandler accept result messages.
     */
    public boolean isConnecting() {
        synchronized (mLock) {
            return (connectionState == 2) || (connectionState == 3);
        }
    }
    public boolean isConnected() {
        synchronized (mLock) {
            return connectionState == 4;
        }
    }
    /**
     * State 5 is reported as DeadObjectException so callers can tell a dead service from one that
     * was never connected; the null check relies on setState allowing state 4 only with a service.
     */
    public final T getService() throws DeadObjectException {
        synchronized (mLock) {
            if (connectionState == 5) {
                throw new DeadObjectException();
            }

            checkConnected();

            Preconditions.checkState(service != null, "Client is connected but service is null");
            return service;
        }
    }
    public void recordError(ConnectionResult result) {
        errorCode = result.getErrorCode();
        errorTime = System.currentTimeMillis();
    }
    public void setSuspendReason(int reason) {
        suspendReason = reason;
        suspendTime = System.currentTimeMillis();
    }
    // States: 1 disconnected, 2 connecting, 3 connecting via the local start action, 4 connected, 5 service died.
    public final void setState(int newState, T newService) {
        // The service must be non-null exactly when the new state is 4; for example setState(4,
        // null) or setState(2, svc) fails checkArgument before any state changes.
        boolean isServiceNull = (newService != null) ? true : false;
        boolean isNewStateConnected = (newState == 4) ? true : false;
        boolean isValidState = (isServiceNull == isNewStateConnected) ? true : false;
        Preconditions.checkArgument(isValidState);
        // The hook calls and the bind or unbind below all run while mLock is held, so no other
        // thread sees the new state before its side effects.
        synchronized (mLock) {
            connectionState = newState;
            service = newService;
            onStateChanged(newState, newService);
            switch (newState) {
                case 4:
                    onConnectedLocked(newService);
                    break;
                // Leaving the connection unbinds with the recorded spec and drops the connector,
                // so a later state 2 or 3 makes a new one.
                case 1:
                    if (serviceConnection != null) {
                        supervisor.unbindService(connectionSpec.getAction(), connectionSpec.getPackageName(), connectionSpec.getBindFlags(), serviceConnection, getTag());
                        serviceConnection = null;
                    }
                    break;
                // A connector left from an earlier attempt means disconnect() was skipped; it is
                // unbound and the sequence bumped so its late callbacks are ignored.
                case 2:
                case 3:
                    if (serviceConnection != null && connectionSpec != null) {
                        String adapterName = connectionSpec.getAction();
                        String adapterPackage = connectionSpec.getPackageName();
                        StringBuilder logMessage = (new StringBuilder(String.valueOf(adapterName).length() + 70 + String.valueOf(adapterPackage).length())).append("Calling connect() while still connected, missing disconnect() for ").append(adapterName).append(" on ").append(adapterPackage);
                        Log.e("GmsClient", logMessage.toString());
                        supervisor.unbindService(connectionSpec.getAction(), connectionSpec.getPackageName(), connectionSpec.getBindFlags(), serviceConnection, getTag());
                        sequence.incrementAndGet();
                    }

                    // The connector is stamped with the sequence value now current, which its
                    // binder callbacks copy into their messages.
                    serviceConnection = new ServiceConnector(sequence.get());
                    // connectionState already holds newState here, so the local action is used
                    // only for state 3 and only if the subclass provides one; state 2 always binds
                    // to the default package with the start action.
                    if (connectionState == 3 && getLocalStartAction() != null) {
                        connectionSpec = new ConnectionSpec(getContext().getPackageName(), getLocalStartAction(), true, 129);
                    } else {
                        connectionSpec = new ConnectionSpec(getDefaultPackage(), getStartServiceAction(), false, 129);
                    }

                    ClientSupervisor supervisor = this.supervisor;
                    ClientSupervisor.ConnectionKey newKey = new ClientSupervisor.ConnectionKey(connectionSpec.getAction(), connectionSpec.getPackageName(), connectionSpec.getBindFlags());
                    String tag = getTag();
                    // A refused bind is reported as status 16 through a what-7 fallback task,
                    // which goes through the same failure handling as a status from
                    // onServiceConnected.
                    if (!supervisor.bindService(newKey, serviceConnection, tag)) {
                        String adapterName = connectionSpec.getAction();
                        String adapterPackage = connectionSpec.getPackageName();
                        StringBuilder logMessage = (new StringBuilder(String.valueOf(adapterName).length() + 34 + String.valueOf(adapterPackage).length())).append("unable to connect to service: ").append(adapterName).append(" on ").append(adapterPackage);
                        Log.e("GmsClient", logMessage.toString());
                        sendStatusMessage(16, null, sequence.get());
                    }

                    break;
            }
        }
    }
    /**
     * Compare-and-set on the state under mLock: for example transitionState(2, 4, svc) changes
     * nothing and returns false if the state is already 1 after a disconnect.
     */
    public final boolean transitionState(int expectedState, int newState, T newService) {
        synchronized (mLock) {
            if (connectionState != expectedState) {
                return false;
            }

            setState(newState, newService);
            return true;
        }
    }
    public void onStateChanged(int state, T service) {}
    /**
     * Runs inside setState while mLock is held, recording when the connection reached state 4.
     */
    public void onConnectedLocked(T service) {
        connectTime = System.currentTimeMillis();
    }
    public interface ConnectionProgressCallbacks {
        void onComplete(ConnectionResult result);
    }
    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);
        void onSuspended(int cause);
    }
    public interface ConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
    public interface Releasable {
        void release();
    }
    /**
     * A non-zero availability status skips binding: the state goes to 1 and a what-3 message hands
     * that status to ResolutionCallback, which passes it to the failed listener.
     */
    public void connect() {
        int errorCode = apiAvailability.getAvailabilityStatus(mContext, getMinApkVersion());
        if (errorCode != 0) {
            setState(1, null);
            resolveConnectionFailure(new ResolutionCallback(), errorCode, null);
        } else {
            startConnect(new ResolutionCallback());
        }
    }
    /**
     * The sequence is bumped first so any messages or binder callbacks already in flight for this
     * attempt are dropped before the state returns to 1.
     */
    public void disconnect() {
        sequence.incrementAndGet();
        synchronized (pendingListeners) {
            int count = pendingListeners.size();
            for (int i = 0; i < count; i++) {
                ListenerHolder<?> holder = pendingListeners.get(i);
                holder.clearListener();
            }
            pendingListeners.clear();
        }

        synchronized (brokerLock) {
            serviceBroker = null;
        }

        setState(1, null);
    }
    public final Context getContext() {
      return mContext;
    }
    /**
     * Stores the callbacks before entering state 2 because the bind can post results that read
     * them.
     */
    public void startConnect(ConnectionProgressCallbacks callbacks) {
      connectionProgressCallbacks = Preconditions.checkNotNull(callbacks, "Connection progress callbacks cannot be null.");
      setState(2, null);
    }
    /**
     * Only posts a what-3 message; ClientHandler later wraps errorCode and intent in a
     * ConnectionResult for the callbacks.
     */
    public void resolveConnectionFailure(ConnectionProgressCallbacks callbacks, int errorCode, PendingIntent intent) {
      connectionProgressCallbacks = Preconditions.checkNotNull(callbacks, "Connection progress callbacks cannot be null.");
      Handler handler = mHandler;
      handler.sendMessage(handler.obtainMessage(3, sequence.get(), errorCode, intent));
    }
    /**
     * Posts a what-7 fallback task carrying status; a status of 0 leads to getRemoteService, any
     * other status to onFailure.
     */
    public final void sendStatusMessage(int status, Bundle bundle, int sequence) {
      mHandler.sendMessage(mHandler.obtainMessage(7, sequence, -1, new FallbackResultTask(status, null)));
    }
    /**
     * Posts a what-1 task that verifies binder against the descriptor when status is 0 and reports
     * a failure otherwise.
     */
    public void sendStatusMessage(int status, IBinder binder, Bundle bundle, int sequence) {
       mHandler.sendMessage(mHandler.obtainMessage(1, sequence, -1, new ServiceResultTask(status, binder, bundle)));
    }
    /**
     * Builds the broker request from the package name, getExtraArgs, the optional scopes and
     * account, and the required features, then asks the current broker for the service; the reply
     * comes back through InitCallbackStub tagged with the current sequence.
     */
    public void getRemoteService(ClientCallbacks callbacks, Set<Scope> scopes) {
        Bundle bundle = getExtraArgs();

        com.google.android.gms.common.internal.GetServiceRequest getServiceRequest = new GetServiceRequest(clientVersion);
        getServiceRequest.zzy = mContext.getPackageName();
        getServiceRequest.tNb = bundle;

        if (scopes != null) {
            getServiceRequest.sNb = scopes.toArray(new Scope[scopes.size()]);
        }

        // With no account from the subclass, a placeholder account of type com.google is sent; a
        // local-account client instead sends whatever getAccount returns, even null.
        if (requiresAccount()) {
            Account account = getAccount();
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }

            getServiceRequest.uNb = account;
            if (callbacks != null) {
                IBinder binder;
                binder = callbacks.asBinder();

                getServiceRequest.rNb = binder;
            }
        } else if (requiresLocalAccount()) {
            getServiceRequest.uNb = getAccount();
        }

        // The first features array is always empty; only the second comes from the subclass.
        getServiceRequest.vNb = EMPTY_FEATURES;
        getServiceRequest.wNb = getRequiredFeatures();
        try {
            // Holding brokerLock keeps onServiceDisconnected from clearing the broker mid-call; a
            // null broker means the client was disconnected and the request is dropped with a
            // warning.
            synchronized (brokerLock) {
                if (serviceBroker != null) {
                    ServiceBroker serviceBroker = this.serviceBroker;
                    InitCallbackStub callbackStub = new InitCallbackStub(this, sequence.get());
                    serviceBroker.getService(callbackStub, getServiceRequest);
                } else {
                    Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                }
            }
        } catch (DeadObjectException e) {
            // A dead broker is treated as a disconnect with reason 1; this catch must come before
            // RemoteException, its superclass.
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            sendDisconnectMessage(1);
        } catch (SecurityException e) {
            // SecurityException is rethrown to the caller rather than reported, and must be caught
            // ahead of RuntimeException to do so.
            throw e;
        } catch (RemoteException e2) {
            // Other failures become status 8 with a null binder, so ServiceResultTask reports
            // ConnectionResult 8 with no pending intent and the state returns to 1.
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e2);
            sendStatusMessage(8, null, null, sequence.get());
        } catch (RuntimeException e3) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e3);
            sendStatusMessage(8, null, null, sequence.get());
        }
    }
    public void release(Releasable releasable) {
        releasable.release();
    }

    /**
     * Static accessors below give the inner classes access to this client's fields and methods.
     */
    public static boolean canStart(ConnectionClient client) {
        return client.isClassAvailable();
    }
    public static ConnectionResult getConnectionResult(ConnectionClient client) {
        return client.connectionResult;
    }
    public static ConnectionCallbacks getConnectionCallbacks(ConnectionClient client) {
        return client.connectionCallbacks;
    }
    public static ArrayList getPendingListeners(ConnectionClient client) {
        return client.pendingListeners;
    }
    public static ConnectionFailedListener getConnectionFailedListener(ConnectionClient client) {
        return client.connectionFailedListener;
    }
    public static void scheduleFailureFor(ConnectionClient client, int errorCode) {
        client.scheduleFailure(16);
    }
    public static Object getBrokerLock(ConnectionClient client) {
        return client.brokerLock;
    }
    public static ServiceBroker setServiceBroker(ConnectionClient client, ServiceBroker broker) {
        client.serviceBroker = broker;
        return broker;
    }
    public static boolean isRetryDisabled(ConnectionClient client) {
        return client.retryDisabled;
    }
    public static ConnectionResult setConnectionResult(ConnectionClient client, ConnectionResult result) {
        client.connectionResult = result;
        return result;
    }
    public static void setStateNull(ConnectionClient client, int state, IInterface service) {
        client.setState(state, null);
    }
    public static boolean transitionFrom(ConnectionClient client, int expectedState, int newState, IInterface service) {
        return client.transitionState(expectedState, newState, service);
    }
    public static void setFeatures(ConnectionClient client, zzb connectionInfo) {
        client.setCurrentFeatures(connectionInfo);
    }

    /**
     * The state starts at 1, and the handler is built on the given looper so every message runs on
     * that thread.
     */
    public ConnectionClient(Context context, Looper looper, ClientSupervisor supervisor, ApiAvailability apiAvailability, int clientVersion, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener, String tag) {
        connectionState = 1;
        connectionResult = null;
        retryDisabled = false;

        this.mContext = Preconditions.checkNotNull(context, "Context must not be null");
        this.looper = Preconditions.checkNotNull(looper, "Looper must not be null");
        this.supervisor = Preconditions.checkNotNull(supervisor, "Supervisor must not be null");
        this.apiAvailability = Preconditions.checkNotNull(apiAvailability, "API availability must not be null");

        this.mHandler = new ClientHandler(looper);
        this.clientVersion = clientVersion;
        this.connectionCallbacks = callbacks;
        this.connectionFailedListener = failedListener;
        this.clientTag = tag;
    }
    /**
     * Uses the shared supervisor and availability instances and, unlike the full constructor,
     * rejects null callbacks or failure listener.
     */
    public ConnectionClient(Context paramContext, Looper paramLooper, int paramInt, ConnectionCallbacks paramConnectionCallbacks, ConnectionFailedListener paramConnectionFailedListener, String paramString) {
        this(paramContext, paramLooper, ClientSupervisor.getInstance(paramContext), ApiAvailability.getInstance(), paramInt, Preconditions.checkNotNull(paramConnectionCallbacks), Preconditions.checkNotNull(paramConnectionFailedListener), paramString);
    }
    /**
     * Binder callback given to the broker; it remembers the sequence value at request time so its
     * result is dropped if the client has reconnected or disconnected since.
     */
    public static final class InitCallbackStub extends ServiceCallbacks.Stub {
        public ConnectionClient client;
        public final int sequenceId;
        public InitCallbackStub(ConnectionClient client, int sequenceId) {
            this.client = client;
            this.sequenceId = sequenceId;
        }
        @Override
        public final void onAccountValidationComplete(int i, Bundle ignored) {
            Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
        }
        @Override
        public final void onPostInitComplete(int i, IBinder iBinder, Bundle bundle) {
            // The client reference is nulled after the first result, so a second result for the
            // same request fails this check.
            Preconditions.checkNotNull(client, "onPostInitComplete can be called only once per call to getRemoteService");

            this.client.sendStatusMessage(i, iBinder, bundle, this.sequenceId);
            // Dropping the reference also keeps this stub, which the remote side may hold, from
            // keeping the client alive.
            this.client = null;
        }
        @Override
        public final void onPostInitCompleteWithConnectionInfo(int i, IBinder binder, zzb connectionInfo) {
            // Stores the connection info on the client before delegating, so features are
            // available by the time the state reaches 4.
            Preconditions.checkNotNull(this.client, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
            Preconditions.checkNotNull(connectionInfo);
            ConnectionClient.setFeatures(this.client, connectionInfo);
            onPostInitComplete(i, binder, connectionInfo.np);
        }
    }
    public final int clientVersion;
    public final ApiAvailability apiAvailability;
    public final ClientSupervisor supervisor;
    /**
     * Handles the status from a bind attempt: status 0 starts the broker request through the
     * progress callbacks, any other status is reported or retried.
     */
    protected final class FallbackResultTask extends StatusTask {
        public FallbackResultTask(int failureCode, Bundle extras) {
            super(failureCode, null);
        }
        @Override
        public final void onFailure(ConnectionResult connectionResult) {
            // A client that needs sign-in and can use its local action schedules a what-4 failure,
            // which ClientHandler accepts even outside states 2 and 3 and which can start the
            // state-3 retry.
            if (isSignInRequired() && ConnectionClient.canStart(ConnectionClient.this)) {
                ConnectionClient.scheduleFailureFor(ConnectionClient.this, 16);
            } else {
                connectionProgressCallbacks.onComplete(connectionResult);
                recordError(connectionResult);
            }
        }
        @Override
        public final boolean verifyService() {
          // Reporting success makes ResolutionCallback call getRemoteService, so the connection
          // continues in a later what-1 message.
          connectionProgressCallbacks.onComplete(ConnectionResult.RESULT_SUCCESS);
          return true;
        }
    }
    /**
     * Shared status handling for the what-1 and what-7 tasks: status 0 calls verifyService, status
     * 10 is fatal, and any other code returns to state 1 and reports a failure.
     */
    private abstract class StatusTask extends ConnectionClient.ListenerHolder {
        public final int statusCode;
        public StatusTask(int statusCode, Bundle extras) {
            // The listener is the constant true, so dispatch always finds it non-null unless
            // disconnect cleared it.
            super(true);
            this.statusCode = statusCode;
            this.extras = extras;
        }
        @Override
        public final void notifyListener(Object result) {
            // A holder cleared by disconnect ends the connection instead of reporting.
            if (result == null) {
                setState(1, null);
                return;
            }

            switch (this.statusCode) {
                // A false verifyService returns to state 1 and reports code 8 through this task's
                // onFailure.
                case 0:
                    if (!verifyService()) {
                        setState(1, null);
                        onFailure(new ConnectionResult(8, null));
                    }
                    return;
                case 10:
                    // State 1 is set before the throw so the binding is released even though the
                    // exception reaches the handler thread.
                    setState(1, null);
                    throw new IllegalStateException(String.format("A fatal developer error has occurred. Class name: %s. Start service action: %s. Service Descriptor: %s. ", new Object[]{getClass().getSimpleName(), getStartServiceAction(), getServiceDescriptor()}));
                default:
                    // The pending intent, if any, is read from the "pendingIntent" key of the
                    // status bundle; with no bundle the failure carries none.
                    Bundle bundle = this.extras;
                    PendingIntent pendingIntent;
                    if (bundle == null) {
                        pendingIntent = null;
                    } else {
                        pendingIntent = (PendingIntent) this.extras.getParcelable("pendingIntent");
                    }

                    setState(1, null);
                    onFailure(new ConnectionResult(this.statusCode, pendingIntent));
                    return;
            }
        }
        @Override
        public final void onListenerUnavailable() {}
        public abstract void onFailure(ConnectionResult connectionResult);
        public abstract boolean verifyService();
        public final Bundle extras;
    }
    /**
     * Default progress callback: on a result for which Fba() is true it requests the service with
     * the subclass scopes, otherwise it forwards the result to the failed listener if one exists.
     */
    public class ResolutionCallback implements ConnectionClient.ConnectionProgressCallbacks {
        @Override
        public void onComplete(ConnectionResult result) {
            if (result.Fba()) {
                getRemoteService(null, getScopes());
            } else if (ConnectionClient.getConnectionFailedListener(ConnectionClient.this) != null) {
                ConnectionFailedListener failedListener = ConnectionClient.getConnectionFailedListener(ConnectionClient.this);
                failedListener.onConnectionFailed(result);
            }
        }
    }
    /**
     * Carries the broker's answer, status, service binder and extras, to the handler thread.
     */
    protected final class ServiceResultTask extends StatusTask {
        public final IBinder binder;

        public ServiceResultTask(int i, IBinder iBinder, Bundle bundle) {
            super(i, bundle);
            this.binder = iBinder;
        }

        @Override
        public final void onFailure(ConnectionResult connectionResult) {
            if (ConnectionClient.getConnectionFailedListener(ConnectionClient.this) != null) {
                ConnectionClient.getConnectionFailedListener(ConnectionClient.this).onConnectionFailed(connectionResult);
            }
            recordError(connectionResult);
        }

        @Override
        public final boolean verifyService() {
            String str;
            try {
                // A RemoteException here means the remote process is gone, so verification fails
                // and the state returns to 1 with code 8.
                str = this.binder.getInterfaceDescriptor();
            } catch (RemoteException unused) {
                Log.w("GmsClient", "service probably died");
                return false;
            }

            // The binder's descriptor must equal getServiceDescriptor exactly before it is
            // converted to T.
            if (getServiceDescriptor().equals(str)) {
                T queryLocalInterface = createServiceInterface(this.binder);
                // The move to 4 may come from either connecting state; if disconnect has already
                // set the state to 1 both transitions fail and no onConnected is sent.
                if (queryLocalInterface != null && (ConnectionClient.transitionFrom(ConnectionClient.this, 2, 4, queryLocalInterface) || ConnectionClient.transitionFrom(ConnectionClient.this, 3, 4, queryLocalInterface))) {
                    ConnectionClient.setConnectionResult(ConnectionClient.this, null);
                    Bundle additionalParams = getAdditionalParams();
                    if (ConnectionClient.getConnectionCallbacks(ConnectionClient.this) != null) {
                        ConnectionCallbacks connectionCallbacks = ConnectionClient.getConnectionCallbacks(ConnectionClient.this);
                        connectionCallbacks.onConnected(additionalParams);
                    }
                    return true;
                }
                return false;
            }
            String descriptor = getServiceDescriptor();
            StringBuilder sb = new StringBuilder(((34 + String.valueOf(descriptor).length()) + String.valueOf(str).length()));
            sb.append("service descriptor mismatch: ");
            sb.append(descriptor);
            sb.append(" vs. ");
            sb.append(str);
            Log.e("GmsClient", sb.toString());
            return false;
        }
    }
    /**
     * One-shot wrapper around a callback that is dispatched on the handler thread and then removed
     * from pendingListeners; clearListener lets disconnect cut the callback off before dispatch.
     */
    protected abstract class ListenerHolder<TListener> {
        public TListener listener;
        public boolean notified;
        public ListenerHolder(TListener listener) {
          this.listener = listener;
          this.notified = false;
        }
        public final void dispatch() {
          Object service;
          // The listener is read under the holder's lock but notified outside it, so a concurrent
          // clearListener only affects later reads.
          synchronized (this) {
            service = listener;
            if (this.notified) {
              String simpleName = String.valueOf(this);
              StringBuilder sb = new StringBuilder((47 + String.valueOf(simpleName).length()));
              sb.append("Callback proxy ");
              sb.append(simpleName);
              sb.append(" being reused. This is not safe.");
              Log.w("GmsClient", sb.toString());
            }
          }

          // A cleared listener is reported through onListenerUnavailable instead of
          // notifyListener.
          if (service != null) {
            try {
              notifyListener((TListener) service);
            } catch (RuntimeException e) {
              // On a RuntimeException the holder reports the listener unavailable and rethrows, so
              // it is neither marked notified nor unregistered.
              onListenerUnavailable();
              throw e;
            }
          } else {
            onListenerUnavailable();
          }

          // Marking notified lets a second dispatch of the same holder log a reuse warning.
          synchronized (this) {
            this.notified = true;
          }
          unregister();
        }
        /**
         * Nulls the listener before removing the holder so that nothing reached through this
         * holder can use the callback afterwards.
         */
        public final void unregister() {
          clearListener();
          synchronized (ConnectionClient.this.pendingListeners) {
            pendingListeners.remove(this);
          }
        }
        public final void clearListener() {
          synchronized (this) {
            listener = null;
          }
        }
        public abstract void onListenerUnavailable();
        public abstract void notifyListener(TListener listener);
    }
    final class ClientHandler extends LooperHandler {
        public ClientHandler(Looper looper) {
          super(looper);
        }
        /**
         * Dropped callback messages still notify and unregister their holder so it does not remain
         * in pendingListeners.
         */
        public void cancelMessage(Message oneMessage) {
          ListenerHolder listenerHolder = (ListenerHolder) oneMessage.obj;
          listenerHolder.onListenerUnavailable();
          listenerHolder.unregister();
        }
        /**
         * What 1 and 7 carry status tasks and what 2 carries a callback that needs a live
         * connection; the other codes carry no holder.
         */
        public static boolean isCallbackMessage(Message oneMessage) {
          return (oneMessage.what == 2) || (oneMessage.what == 1) || (oneMessage.what == 7);
        }
        @Override
        public final void handleMessage(Message oneMessage) {
          // Messages from an earlier connection attempt are dropped.
          if (sequence.get() != oneMessage.arg1) {
            // Stale callback messages are cancelled so their holders are cleaned up; other stale
            // messages are ignored.
            if (isCallbackMessage(oneMessage)) {
              cancelMessage(oneMessage);
              return;
            }
            return;
          }

          // Connection results only apply while in state 2 or 3; a what-4 failure is also let
          // through for clients that need sign-in, even outside those states.
          if (((oneMessage.what == 1) || (oneMessage.what == 7) ||
               ((oneMessage.what == 4) && !isSignInRequired()) ||
               (oneMessage.what == 5)) && !isConnecting()) {
            cancelMessage(oneMessage);
            return;
          }

          // First failure: the result is kept and, if the local action is usable, the client
          // rebinds in state 3; otherwise the kept result, or code 8 if none, goes to the
          // callbacks.
          if (oneMessage.what == 4) {
            setConnectionResult(ConnectionClient.this, new ConnectionResult(oneMessage.arg2));
            if (canStart(ConnectionClient.this) && (!retryDisabled)) {
              setState(3, null);
              return;
            }

            ConnectionResult result =  (connectionResult != null) ? connectionResult : new ConnectionResult(8);
            connectionProgressCallbacks.onComplete(result);
            recordError(result);
            return;
          }

          // Final failure after the local retry: reports the result kept by an earlier what-4
          // message, or code 8 if none was kept.
          if (oneMessage.what == 5) {
            ConnectionResult result = (connectionResult != null) ? connectionResult : new ConnectionResult(8);
            connectionProgressCallbacks.onComplete(result);
            recordError(result);
            return;
          }

          // Availability failures carry their status in arg2 and, optionally, a PendingIntent in
          // obj.
          if (oneMessage.what == 3) {
            PendingIntent intent;

            if (oneMessage.obj instanceof PendingIntent) {
              intent = (PendingIntent) oneMessage.obj;
            } else {
              intent = null;
            }

            ConnectionResult result = new ConnectionResult(oneMessage.arg2, intent);
            connectionProgressCallbacks.onComplete(result);
            recordError(result);
            return;
          }

          // Disconnect: state 5 makes getService throw DeadObjectException while onSuspended runs,
          // then the state moves to 1, which unbinds.
          if (oneMessage.what == 6) {
              setStateNull(ConnectionClient.this, 5, null);
            if (ConnectionClient.getConnectionCallbacks(ConnectionClient.this) != null) {
              getConnectionCallbacks(ConnectionClient.this).onSuspended(oneMessage.arg2);
            }

            setSuspendReason(oneMessage.arg2);
            // The conditional move to 1 leaves the state alone if the suspend callback already
            // started a new connection.
            transitionFrom(ConnectionClient.this, 5, 1, null);
            return;
          }

          // What-2 callbacks need state 4; otherwise they are cancelled.
          if ((oneMessage.what == 2) && (!isConnected())) {
            cancelMessage(oneMessage);
            return;
          }

          // The remaining callback codes dispatch their holder, which calls notifyListener and
          // then unregisters it.
          if (isCallbackMessage(oneMessage)) {
            ListenerHolder holder = (ListenerHolder) oneMessage.obj;
            holder.dispatch();
            return;
          }

          // Any other message code is logged as an error.
          int what = oneMessage.what;
          StringBuilder message = (new StringBuilder(45)).append("Don't know how to handle message: ").append(what);
          Log.wtf("GmsClient", message.toString(), new Exception());
        }
    }
    /**
     * Binding callback for one attempt; every message it posts carries the sequence value it was
     * created with, so results for an abandoned bind are dropped.
     */
    public final class ServiceConnector implements ServiceConnection {

        public final int sequenceId;

        public ServiceConnector(int sequence) {
            this.sequenceId = sequence;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            ServiceBroker broker;
            // A bind that yields no binder is reported as status 16 through scheduleFailure.
            if (service == null) {
                scheduleFailureFor(ConnectionClient.this, 16);
                return;
            }

            synchronized (getBrokerLock(ConnectionClient.this)) {
                if (service == null) {
                    broker = null;
                } else {
                    // A broker in this process is used directly; otherwise the binder is wrapped
                    // in a proxy.
                    IInterface localBroker = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                    if (localBroker != null && localBroker instanceof ServiceBroker) {
                        broker = (ServiceBroker) localBroker;
                    } else {
                        broker = new ServiceBrokerProxy(service);
                    }
                }

                setServiceBroker(ConnectionClient.this, broker);
            }

            // Status 0 in a what-7 message makes the fallback task report success, which starts
            // getRemoteService.
            sendStatusMessage(0, null, this.sequenceId);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Clearing the broker under its lock makes a concurrent getRemoteService see null and
            // skip the request.
            synchronized (getBrokerLock(ConnectionClient.this)) {
              setServiceBroker(ConnectionClient.this, null);
            }
            Handler handler = mHandler;
            // Reason 1 is reported to onSuspended after the state passes through 5 back to 1.
            handler.sendMessage(handler.obtainMessage(6, sequenceId, 1));
        }
    }
}
