/*
 * Runs DispatchRunnable, CallbackRunnable and ErrorLogger directly and checks what reaches a
 * recording reporter or listener. The last constructor argument picks the branch. With 0, a built
 * map or two strings and an event go to a reporter; with 1, the call is forwarded to the listener
 * held in the dispatcher. The Robolectric runner supplies Pair and Log, and the ErrorLogger check
 * reads the log back through ShadowLog.
 */
package app.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import c4.cn2;
import c4.dh2;
import c4.iu0;
import c4.pi2;
import c4.qu0;
import c4.um2;
import c4.zm2;

@RunWith(RobolectricTestRunner.class)
public class WorkerTest {
    /** A reporter that keeps what it is handed. */
    static final class Reporter extends qu0 {
        /**
         * Both overloads append their arguments, in order, to one flat list, so a test can check
         * both what arrived and in which order.
         */
        final List<Object> handed = new ArrayList<>();

        @Override
        public void a(Map map, boolean flag) {
            handed.addAll(Arrays.asList(map, flag));
        }

        @Override
        public void a(String first, String second, iu0 event) {
            handed.addAll(Arrays.asList(first, second, event));
        }
    }

    /** A listener that keeps the name and arguments of each call. */
    static final class Listener implements pi2 {
        /**
         * Each call appends its own name first and then its arguments, so one list shows which
         * method ran and with what.
         */
        final List<Object> called = new ArrayList<>();

        @Override
        public void k(int index, cn2 source, um2 load, zm2 media) {
            called.addAll(Arrays.asList("k", index, source, load, media));
        }

        @Override
        public void s(int index, cn2 source, um2 load, zm2 media) {
            called.addAll(Arrays.asList("s", index, source, load, media));
        }
    }

    /**
     * Runs the type-0 dispatch and unpacks what the reporter was handed: the map at index 0 and
     * false at index 1, which is checked here.
     */
    private static Map dispatch(Reporter reporter, iu0 event, String action, Pair... pairs) {
        new DispatchRunnable(reporter, event, action, pairs, 0).run();
        assertEquals(false, reporter.handed.get(1));
        return (Map) reporter.handed.get(0);
    }

    @Test
    public void dispatchHandsTheBuiltMapToTheReporter() {
        Map map = dispatch(new Reporter(), null, "play", Pair.create("id", "7"));
        assertEquals("play", map.get("action"));
        assertEquals("7", map.get("id"));
    }

    @Test
    public void dispatchMapRules() {
        Reporter reporter = new Reporter();
        reporter.a.put("action", "old");
        // Traced: the empty action is not written, and the pairs with an empty key or an empty
        // value are dropped. Only action=old and k=2 remain, because the later k value wins, and
        // the reporter's own map keeps its single entry.
        Map copy = dispatch(reporter, null, "", Pair.create("", "x"), Pair.create("k", ""), Pair.create("k", "1"), Pair.create("k", "2"));
        assertEquals("old", copy.get("action"));
        assertEquals("2", copy.get("k"));
        assertEquals(2, copy.size());
        assertEquals(1, reporter.a.size());

        // When an event is given, the map handed on is the event's own map, and the action is
        // written into it.
        iu0 event = new iu0();
        assertSame(event.a, dispatch(new Reporter(), event, "stop"));
        assertEquals("stop", event.a.get("action"));
    }

    @Test
    public void otherTypesForwardToTheListener() {
        dh2 dispatcher = new dh2();
        Listener listener = new Listener();
        // Type 1 reaches the listener through dispatcher.b.h, so the listener is set there before
        // either run.
        dispatcher.b.h = listener;
        cn2 source = new cn2();
        um2 load = new um2();
        zm2 media = new zm2();
        new DispatchRunnable(dispatcher, Pair.create(3, source), load, media, 1).run();
        new CallbackRunnable(dispatcher, Pair.create(4, source), load, media, 1).run();
        // DispatchRunnable calls s and CallbackRunnable calls k. Each passes the pair's integer,
        // then the pair's second value, load and media.
        assertEquals(Arrays.asList("s", 3, source, load, media, "k", 4, source, load, media), listener.called);
    }

    @Test
    public void callbackHandsStringsAndEventToTheHostReporter() {
        ServiceHost host = new ServiceHost();
        Reporter reporter = new Reporter();
        host.reporter = reporter;
        iu0 event = new iu0();
        new CallbackRunnable(host, "first", "second", event, 0).run();
        assertEquals(Arrays.asList("first", "second", event), reporter.handed);
    }

    @Test
    public void errorLoggerLogsAndReturnsNull() {
        Exception error = new IllegalStateException("broken");
        assertNull(ErrorLogger.INSTANCE.apply(error));
        ShadowLog.LogItem item = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals(Log.ERROR, item.type);
        assertSame(error, item.throwable);
        // The error is logged at error level with an empty message, carrying only the throwable.
        assertTrue(item.msg.isEmpty());
    }
}
