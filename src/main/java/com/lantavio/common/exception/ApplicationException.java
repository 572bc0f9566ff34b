/*
 * Unchecked exception that carries only a message, used for failures such as template rendering.
 */
package com.lantavio.common.exception;

public class ApplicationException extends RuntimeException {

	public ApplicationException(String message) {
		super(message);
	}
}
