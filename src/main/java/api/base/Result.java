package api.base;

import com.google.android.gms.common.api.Status;

/** A result holding the status for an Api call */
public interface Result {
	/** Returns the status. */
	Status getStatus();
}
