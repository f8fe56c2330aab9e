/*
 * Unchecked exception for reflection failures, offering every RuntimeException constructor shape:
 * empty, message, cause, or message with cause.
 */
package com.telbelia.faxgo.crash.exception;

/**
 * 反射异常，由反射相关API抛出的异常
 */
public class ReflectException extends RuntimeException {

	public ReflectException() {
		super();
	}

	public ReflectException(final String message) {
		super(message);
	}

	public ReflectException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public ReflectException(final Throwable cause) {
		super(cause);
	}

}
