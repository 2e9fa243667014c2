/*
 * Mutable holder whose result starts null and is overwritten by each setResult call.
 */
package api.base;

public class ResultHolder<T extends Result> {

	public T result;

	public void setResult(T result) {
		this.result = result;
	}


}
