// Stands in for the push service's Java client library: the acknowledgement handle passed to callbacks.
package io.socket;

/**
 * Empty here; the library's IOAcknowledge declares ack(Object...) for answering the server.
 */
public interface IOAcknowledge {
}
