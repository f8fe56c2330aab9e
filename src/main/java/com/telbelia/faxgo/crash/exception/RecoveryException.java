/*
 * Unchecked exception for recovery-mode failures, carrying a message and, optionally, the
 * underlying cause.
 */
package com.telbelia.faxgo.crash.exception;

/**
 * 自定义恢复模式异常
 */
public class RecoveryException extends RuntimeException {

	public RecoveryException(final String message) {
		super(message);
	}

	public RecoveryException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
