/*
 * Checked exception that carries one message string, which is also passed to a_2.i.
 */
package me.zhanghai.android.files.ai;

import P1.a_2;

public final class AiException extends Exception {
	public AiException(String message) {
		super(message);
		a_2.i("message", message);
	}
}
