/*
 * Keeps the Application in a static field for code without a Context; initialize must run before
 * getApplication, which until then throws ApiException.
 */
package app.helpers;

import android.app.Application;

import app.error.ApiException;

public class ApplicationHolder {

	public static Application application;

	public static ApplicationHolder instance;

	public ApplicationHolder(Application context) {
		ApplicationHolder.application = context;
	}

	public static Application getApplication() throws Exception {

		if(instance == null){
			throw new ApiException("ContextSingletone must be initialize");
		}

		return application;
	}

	public static ApplicationHolder initialize(Application context) {

		if (instance == null) {
			// Only the first call builds an instance, so later initialize calls keep the first
			// Application.
			instance = new ApplicationHolder(context);
		}

		return instance;
	}
}
