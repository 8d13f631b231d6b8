/*
 * An IOException subtype that carries only a message.
 */
package app.error;

import java.io.IOException;

public final class AppIoException extends IOException {
	public AppIoException(String s) {
		super(s);
	}
}
