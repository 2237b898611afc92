/*
 * Combines the scope and sending contracts into one type, adding no members.
 */
package app.channel;

import core.Scope;

public interface SendReceiveChannel extends Scope, SendChannel {
}
