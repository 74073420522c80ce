/*
 * Checks how IpcpServer and IpcpClient are routed through an IpcpCenter that setUp installs fresh
 * for each test. Requests reach servers that follow their code, notifications reach clients that
 * subscribe to it, and each side must first start the module. Each test records callback output in
 * the shared calls list, and its final assertion fixes both the entries and their order. Results
 * are compared as ordinals of Result, so the tests depend on the declaration order of its
 * constants. One test also checks that SessionManager.connect binds the service that install
 * registered.
 */
package com.raldeno.lib.ipcpapi;

import static com.raldeno.lib.ipcpapi.DataCallbackTest.clientCallback;
import static com.raldeno.lib.ipcpapi.DataCallbackTest.serverCallback;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.raldeno.ipcpservice.center.IpcpCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    /**
     * The tests expect that starting MODULE is enough to follow or subscribe to both WLAN and
     * SCAN.
     */
    static final int MODULE = IpcpContact.IPCP_CONNECTIVITY;
    static final int WLAN = IpcpContact.IPCP_WLAN_MODE;
    static final int SCAN = IpcpContact.IPCP_WLANSTA_SCAN;
    static final int OK = Result.OP_SUCCESS.ordinal();
    static final int CLIENT_NOT_START = Result.OP_CLIENT_NOT_START.ordinal();
    static final int SERVER_NOT_START = Result.OP_SERVER_NOT_START.ordinal();

    private final List<String> calls = new ArrayList<>();
    private IpcpCenter center;
    private Session session;

    @Before
    public void setUp() {
        // A new center for each test keeps started modules, follows and subscriptions from
        // carrying over between tests.
        center = IpcpCenter.install();
        session = SessionManager.createSession(center);
    }

    @Test
    public void connectBindsTheServiceAppAndItsSessionWorks() {
        IBinder[] bound = new IBinder[1];
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Application app = RuntimeEnvironment.getApplication();

        // connect returns false for a null context or a null connection. The empty bound list
        // shows that neither attempt bound anything.
        assertFalse(SessionManager.connect(null, conn));
        assertFalse(SessionManager.connect(app, null));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertTrue(SessionManager.connect(app, conn));
        // Robolectric delivers onServiceConnected through the main looper, so bound[0] stays null
        // until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(center, bound[0]);

        Session session = SessionManager.createSession(bound[0]);
        IpcpServer server = session.createServer();
        server.registerCallback(serverCallback("server", calls));
        // The client registers no callback, so only the server's delivery is recorded.
        IpcpClient client = session.createClient();
        assertTrue(server.start(MODULE));
        assertTrue(client.start(MODULE));
        assertEquals(OK, server.follow(WLAN));
        assertEquals(OK, client.request(WLAN, new byte[]{7}));
        assertEquals(List.of("server got b10011[7]"), calls);
    }

    @Test
    public void requestsReachTheServerThatFollowsTheirCode() {
        IpcpServer server = session.createServer();
        server.registerCallback(serverCallback("server", calls));
        IpcpClient client = session.createClient();

        assertEquals(SERVER_NOT_START, server.follow(WLAN));
        assertTrue(server.start(MODULE));
        assertEquals(OK, server.follow(WLAN));
        // A server already follows WLAN, but a client that has not started still gets
        // CLIENT_NOT_START.
        assertEquals(CLIENT_NOT_START, client.request(WLAN, new byte[]{1}));
        assertTrue(client.start(MODULE));
        assertEquals(OK, client.request(WLAN, new byte[]{1}));
        assertEquals(OK, client.requestNoArgs(WLAN));
        assertEquals(OK, client.requesstNoReturn(WLAN, new byte[]{2}));
        // The client is started, so this fails only because no server follows SCAN. A request with
        // no follower gives SERVER_NOT_START.
        assertEquals(SERVER_NOT_START, client.request(SCAN, new byte[]{3}));

        assertTrue(server.stop(MODULE));
        assertFalse(server.stop(MODULE));
        assertTrue(server.start(MODULE));
        // Stopping dropped the server's follows for the module. After the restart the request
        // finds no follower, and unFollow has nothing to remove, so it gives OP_FAIL.
        assertEquals(SERVER_NOT_START, client.request(WLAN, new byte[]{4}));
        assertEquals(Result.OP_FAIL.ordinal(), server.unFollow(WLAN));
        assertTrue(client.stop(MODULE));
        assertEquals(CLIENT_NOT_START, client.requestNoArgs(WLAN));
        assertEquals(List.of("server got b10011[1]", "server got b10011[]", "server got b10011[2]"), calls);
    }

    @Test
    public void notificationsReachTheSubscribedClients() {
        IpcpServer server = session.createServer();
        IpcpClient first = session.createClient();
        first.registerCallback(clientCallback("first", calls));
        IpcpClient second = session.createClient();
        second.registerCallback(clientCallback("second", calls));

        assertEquals(SERVER_NOT_START, server.notify(WLAN, new byte[]{1}));
        assertTrue(server.start(MODULE));
        // Once the server has started, a notify that no client subscribes to gives
        // CLIENT_NOT_START.
        assertEquals(CLIENT_NOT_START, server.notify(WLAN, new byte[]{1}));
        assertEquals(CLIENT_NOT_START, first.subscribe(WLAN));
        assertTrue(first.start(MODULE));
        assertTrue(second.start(MODULE));
        assertEquals(OK, first.subscribe(WLAN));
        assertEquals(OK, second.subscribeSome(new int[]{WLAN, SCAN}));
        // The batch fails with CLIENT_NOT_START because IPCP_XCALL_STATUS is in a module the
        // second client has not started.
        assertEquals(CLIENT_NOT_START, second.subscribeSome(new int[]{SCAN, IpcpContact.IPCP_XCALL_STATUS}));

        // Each subscribed client receives the data in creation order. notifyCicle reaches
        // subscribers just as notify does.
        assertEquals(OK, server.notify(WLAN, new byte[]{1}));
        assertEquals(OK, server.notifyCicle(SCAN, new byte[]{2}));
        assertEquals(OK, first.unSubscribe(WLAN));
        // A second unSubscribe of the same code gives OP_FAIL because nothing is left to remove.
        assertEquals(Result.OP_FAIL.ordinal(), first.unSubscribe(WLAN));
        assertEquals(OK, server.notifyCicle(WLAN, new byte[]{3}));
        assertEquals(List.of("first got b10011[1]", "second got b10011[1]", "second got b10019[2]",
                "second got b10011[3]"), calls);
    }

    @Test
    public void eachSideGetsTheResultOfItsOwnCalls() {
        IpcpServer server = session.createServer();
        server.registerCallback(serverCallback("server", calls));
        IpcpClient client = session.createClient();
        client.registerCallback(clientCallback("client", calls));

        // Return values are ignored here. Only the onProcessResult callbacks are checked, and they
        // report each request or notify result to the caller, failures included.
        client.requestNoArgs(WLAN);
        server.notify(WLAN, new byte[]{1});
        server.start(MODULE);
        client.start(MODULE);
        // Both sides have started, but nothing follows or subscribes yet. So the client hears
        // OP_SERVER_NOT_START and the server hears OP_CLIENT_NOT_START.
        client.requesstNoReturn(WLAN, new byte[]{1});
        server.notifyCicle(WLAN, new byte[]{2});
        server.follow(WLAN);
        client.subscribe(WLAN);
        client.request(WLAN, new byte[]{3});
        server.notify(WLAN, new byte[]{4});
        // For each successful call, the peer's delivery is recorded before the caller's own
        // result.
        assertEquals(List.of("client OP_CLIENT_NOT_START", "server OP_SERVER_NOT_START",
                "client OP_SERVER_NOT_START", "server OP_CLIENT_NOT_START",
                "server got b10011[3]", "client OP_SUCCESS", "client got b10011[4]", "server OP_SUCCESS"), calls);
    }
}
