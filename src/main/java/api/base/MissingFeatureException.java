/*
 * Unsupported-operation exception that names the missing Feature in its message.
 */
package api.base;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
	public final Feature feature;

	/**
	 * Constructor that assigns the value of {@link #feature}.
	 */
	public MissingFeatureException(Feature feature) {
		this.feature = feature;
	}

	@Override
	public final String getMessage() {
		// String.valueOf keeps a null feature printable, giving "Missing null".
		String featureText = String.valueOf(this.feature);
		return new StringBuilder(8 + featureText.length()).append("Missing ").append(featureText).toString();
	}
}
