/*
 * Forwards each DataStore CorruptionException to the delegate's h and returns whatever h returns.
 */
package app.util;

import androidx.datastore.core.CorruptionException;

import ja.l_2;

public final class CorruptionHandlerAdapter implements w0.a_2 {
	public final l_2 delegate;

	public CorruptionHandlerAdapter(l_2 delegate) {
		this.delegate = delegate;
	}

	@Override
	public Object b(CorruptionException corruptionException) {
		return delegate.h(corruptionException);
	}
}
