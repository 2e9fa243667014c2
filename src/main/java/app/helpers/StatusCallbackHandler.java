package app.helpers;

public class StatusCallbackHandler extends c.f.a.b.d_2 {
    public Callback callback;

    /**
     * The callback must be non-null; every result calls it.
     */
    public StatusCallbackHandler(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean b( c.f.a.b.A result, boolean isError) {
        // Passes the error flag into a parameter named status, so true means an error occurred.
        callback.onStatusChanged(isError);
        return super.b(result, isError);
    }

    public interface Callback {
        void onStatusChanged( boolean status);
    }
}
