package app.channel;

/** A channel: both its sending and its receiving side. */
public interface Channel extends SendChannel, ReceiveChannel {
}
