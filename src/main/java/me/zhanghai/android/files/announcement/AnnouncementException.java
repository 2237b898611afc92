/*
 * Checked exception that carries one message string, which is also passed to a_2.i.
 */
package me.zhanghai.android.files.announcement;

import P1.a_2;

public final class AnnouncementException extends Exception {
	public AnnouncementException(String message) {
		super(message);
		a_2.i("message", message);
	}
}
