// Stands in for the push service's Java client library: a connection error.
package io.socket;

public class SocketIOException extends Exception {
	public SocketIOException(String message, Throwable cause) {
		super(message, cause);
	}
}
