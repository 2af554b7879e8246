/*
 * Stand-in for the afinal library's AjaxCallBack, which no registry serves: FinalHttp calls one of
 * these on the main thread when its request ends.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	/** errorNo is the HTTP status of an error answer, or 0 when no answer came. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
