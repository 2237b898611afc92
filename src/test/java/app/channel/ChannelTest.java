package app.channel;

import static org.junit.Assert.*;

import app.blocks.*;
import java.util.*;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.*;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import suspend.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /** Keeps what a suspended call resumes with. */
    static class Result implements Resumable {
        Object value;

        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        public void resumeWith(Object result) {
            value = result;
        }
    }

    private static DelegatingChannel channel(List<Throwable> uncaught) {
        CoroutineContext handler = CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, exception) -> {
            uncaught.add(exception);
            return kotlin.Unit.INSTANCE;
        });
        return new DelegatingChannel(new TaskContext(handler), new BaseChannel(1));
    }

    @Test
    public void forwardsAndClosesOnCompletion() {
        List<Throwable> uncaught = new ArrayList<>();
        DelegatingChannel channel = channel(uncaught);
        assertEquals(kotlin.Unit.INSTANCE, channel.send("a", new Result()));
        assertEquals("a", channel.poll());
        Result received = new Result();
        assertSame(kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED(), channel.receive(received));
        channel.send("b", new Result());
        assertEquals("b", received.value);

        channel.resumeWith(kotlin.Unit.INSTANCE);
        assertFalse(channel.isActive());
        assertFalse(channel.close(null));
        assertEquals(false, channel.iterator().hasNext(new Result()));
        assertTrue(uncaught.isEmpty());
    }

    @Test
    public void cancelsDelegateOnceAndReportsLostFailure() {
        List<Throwable> uncaught = new ArrayList<>();
        DelegatingChannel channel = channel(uncaught);
        channel.send("a", new Result());
        channel.cancel(null);
        assertTrue(channel.isCancelled());
        assertNull(channel.poll());
        assertTrue(channel.getCancellationException() instanceof JobCancellationException);
        channel.cancel(new CancellationException("again"));
        assertNotEquals("again", channel.getCancellationException().getMessage());

        DelegatingChannel failing = channel(uncaught);
        failing.close(new IllegalStateException("closed first"));
        IllegalStateException failure = new IllegalStateException("lost");
        failing.resumeWith(new kotlin.Result.Failure(failure));
        assertEquals(List.of(failure), uncaught);
        assertEquals("closed first", assertThrows(IllegalStateException.class, () -> failing.receive(new Result())).getMessage());
    }

    @Test
    public void blocksAndHolders() {
        byte[] data = "名".getBytes(Utf16Block.UTF_16LE_CHARSET);
        assertEquals(8, new VersionedBlock(data, 1).type);
        assertEquals(10, new VersionedBlock(data, 2).type);
        assertEquals(9, new Utf16Block(data).type);
        assertEquals(6, new Block6(data).type);
        assertEquals(5, new app.holder.IntHolder(5).value);
        assertEquals(19, new app.api19.Api19Spec().apiLevel);
    }
}
