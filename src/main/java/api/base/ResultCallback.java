package api.base;

/** Callback that receives a result */
public interface ResultCallback<R extends Result> {
	public void onResult(R result);
}
