/*
 * Exercises IpcpServer and IpcpClient where their binders are never used directly. The first test
 * passes every binder through remote(...) before Stub.asInterface and then runs start, follow,
 * subscribe, request, notify, unsubscribe and stop in turn. Its server and client callbacks write
 * to one shared calls list, so the last assertion fixes which calls produce callbacks and in what
 * order. The second test points every object at a Binder that fails each transaction and requires
 * false or 0 from every call.
 */
package com.raldeno.lib.ipcpapi;

import static com.raldeno.lib.ipcpapi.DataCallbackTest.clientCallback;
import static com.raldeno.lib.ipcpapi.DataCallbackTest.remote;
import static com.raldeno.lib.ipcpapi.DataCallbackTest.serverCallback;
import static com.raldeno.lib.ipcpapi.SessionJobsTest.MODULE;
import static com.raldeno.lib.ipcpapi.SessionJobsTest.OK;
import static com.raldeno.lib.ipcpapi.SessionJobsTest.SCAN;
import static com.raldeno.lib.ipcpapi.SessionJobsTest.WLAN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.raldeno.ipcpservice.api.IIpcpClient;
import com.raldeno.ipcpservice.api.IIpcpServer;
import com.raldeno.ipcpservice.api.IIpcpSession;
import com.raldeno.ipcpservice.center.IpcpCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    @Test
    public void everyCallWorksThroughProxies() throws RemoteException {
        List<String> calls = new ArrayList<>();
        IIpcpSession session = IIpcpSession.Stub.asInterface(remote(IpcpCenter.install()));
        // The server and client binders that the session returns also go through remote(...), so
        // every later call goes through the interfaces that asInterface builds from them.
        IpcpServer server = new IpcpServer(IIpcpServer.Stub.asInterface(remote(session.createServer().asBinder())));
        IpcpClient client = new IpcpClient(IIpcpClient.Stub.asInterface(remote(session.createClient().asBinder())));
        server.registerCallback(serverCallback("server", calls));
        client.registerCallback(clientCallback("client", calls));

        assertTrue(server.start(MODULE));
        assertTrue(client.start(MODULE));
        assertEquals(OK, server.follow(WLAN));
        assertEquals(OK, client.subscribe(WLAN));
        assertEquals(OK, client.subscribeSome(new int[]{SCAN}));
        assertEquals(OK, client.request(WLAN, new byte[]{1}));
        assertEquals(OK, client.requestNoArgs(WLAN));
        assertEquals(OK, client.requesstNoReturn(WLAN, new byte[]{2}));
        assertEquals(OK, server.notify(WLAN, new byte[]{3}));
        assertEquals(OK, server.notifyCicle(SCAN, new byte[]{4}));
        assertEquals(OK, client.unSubscribe(SCAN));
        assertEquals(OK, server.unFollow(WLAN));
        assertTrue(client.stop(MODULE));
        assertTrue(server.stop(MODULE));
        // Stopping a module that is already stopped must report false.
        assertFalse(server.stop(MODULE));
        // Only the request and notify calls add entries. Each delivers the data to the peer's
        // callback first, then reports the result to the caller's callback. requestNoArgs arrives
        // as an empty array, shown as [].
        assertEquals(List.of("server got b10011[1]", "client OP_SUCCESS", "server got b10011[]", "client OP_SUCCESS",
                "server got b10011[2]", "client OP_SUCCESS", "client got b10011[3]", "server OP_SUCCESS",
                "client got b10019[4]", "server OP_SUCCESS"), calls);
    }

    @Test
    public void callsToADeadServiceReturnTheDefault() {
        // This Binder has no attached interface, so asInterface returns a proxy. The proxy's
        // transact runs this onTransact, so every call fails the way a call to a dead remote
        // process does.
        IBinder dead = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new DeadObjectException();
            }
        };
        // The session must still hand out non-null client and server objects even though every
        // transaction fails.
        Session session = SessionManager.createSession(dead);
        assertNotNull(session.createClient());
        assertNotNull(session.createServer());

        IpcpClient client = new IpcpClient(IIpcpClient.Stub.asInterface(dead));
        client.registerCallback(clientCallback("client", new ArrayList<>()));
        // The test method declares no checked exceptions, so these wrapper methods cannot throw
        // RemoteException. The failure must come back as false or 0.
        assertFalse(client.start(MODULE));
        assertEquals(0, client.request(WLAN, new byte[]{1}));
        assertEquals(0, client.requestNoArgs(WLAN));
        assertEquals(0, client.requesstNoReturn(WLAN, new byte[]{1}));
        assertEquals(0, client.subscribe(WLAN));
        assertEquals(0, client.subscribeSome(new int[]{WLAN}));
        assertEquals(0, client.unSubscribe(WLAN));
        assertFalse(client.stop(MODULE));

        IpcpServer server = new IpcpServer(IIpcpServer.Stub.asInterface(dead));
        server.registerCallback(serverCallback("server", new ArrayList<>()));
        assertFalse(server.start(MODULE));
        assertEquals(0, server.notify(WLAN, new byte[]{1}));
        assertEquals(0, server.notifyCicle(WLAN, new byte[]{1}));
        assertEquals(0, server.follow(WLAN));
        assertEquals(0, server.unFollow(WLAN));
        assertFalse(server.stop(MODULE));
    }
}
