/*
 * Exposes a ServiceConnector through a fixed set of calls, each passing its arguments straight to
 * the held delegate and returning its result unchanged, so the facade keeps no state of its own
 * beyond that reference. The static open builds a connector from the context, target package,
 * action, info path and extra bundle, then returns the facade that connector gives back from
 * getFacade.
 */
package app.bridge.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.bridge.core.ServiceConnector;

import java.util.List;
import java.util.Map;

public class ServiceFacade {

	/**
	 * Set once in the constructor and read by every method, so a null passed there makes each
	 * later call throw NullPointerException.
	 */
	private final ServiceConnector delegate;

	public ServiceFacade(ServiceConnector delegate) {
		this.delegate = delegate;
	}

	public static ServiceFacade open(Context context, String destPackage, String action, String infoPath, Bundle extra) {
		return ServiceConnector.open(context, destPackage, action, infoPath, extra).getFacade();
	}

	public long getSessionId() {
		return delegate.getSessionId();
	}

	public List<Bundle> queryBundles(String selection, String sort) {
		return delegate.queryBundles(selection, sort);
	}

	public Map<String, Object> queryMap(String selection, String sort, boolean fields) {
		return delegate.queryMap(selection, sort, fields);
	}

	public void launch(Activity activity, String infoPath, String uri) {
		delegate.launch(activity, infoPath, uri);
	}

	/**
	 * Saving and loading go through the same delegate call, handleState, told apart only by the
	 * flag: false here, true in loadState.
	 */
	public void saveState(Bundle task) {
		delegate.handleState(task, false);
	}

	public void remove(String selection) {
		delegate.remove(selection);
	}

	public void put(String task, String uri, Bundle data) {
		delegate.put(task, uri, data);
	}

	public void putValue(String key, String type, Object value) {
		delegate.putValue(key, type, value, true);
	}

	public Bundle loadState(Bundle task) {
		return delegate.handleState(task, true);
	}

	public String getKey() {
		return delegate.getKey();
	}

	public void delete(String selection) {
		delegate.delete(selection);
	}

	public void update(String task, String uri, Bundle data) {
		delegate.update(task, uri, data);
	}

	public int count(String selection) {
		return delegate.count(selection);
	}

	public String getLabel() {
		return delegate.getLabel();
	}

	public void saveBundle(Bundle bundle) {
		delegate.saveBundle(bundle);
	}

	public String getAuthority() {
		return delegate.getAuthority();
	}

	public String getScheme() {
		return delegate.getScheme();
	}

	public String getPath() {
		return delegate.getPath();
	}


}
