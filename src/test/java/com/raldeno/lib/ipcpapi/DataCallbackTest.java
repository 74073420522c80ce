/*
 * Checks that client and server data callbacks still reach the app when they are called through
 * Binder proxies. remote wraps a callback in a bare Binder that only forwards transactions, so
 * asInterface finds no local interface and builds a Proxy. Every call is then marshalled into
 * parcels and unmarshalled by the callback binder. The recorded strings show that the data path
 * and the result path both arrive in order with their arguments intact.
 */
package com.raldeno.lib.ipcpapi;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.raldeno.ipcpservice.api.IIpcpClientDataCallback;
import com.raldeno.ipcpservice.api.IIpcpServerDataCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataCallbackTest {
    /**
     * A binder as another process sees it: no local interface, each transaction handed on.
     */
    static IBinder remote(IBinder target) {
        // The anonymous Binder has no attached interface, so queryLocalInterface returns null on
        // it.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwards the parcels unchanged, so the callback binder reads exactly what the
                // Proxy wrote.
                return target.transact(code, data, reply, flags);
            }
        };
    }

    static ClientDataCallback clientCallback(String name, List<String> calls) {
        return new ClientDataCallback() {
            @Override
            protected void onClientCallback(int funckey, byte[] data) {
                // toHexString gives lowercase digits without padding and Arrays.toString gives [1,
                // 2], which is the format the assertion expects.
                calls.add(name + " got " + Integer.toHexString(funckey) + Arrays.toString(data));
            }

            @Override
            protected void onProcResult(int funckey, int result) {
                // Maps the result int back to Result by ordinal, reversing the ordinal() calls
                // made in the test.
                calls.add(name + " " + Result.values()[result]);
            }
        };
    }

    static ServerDataCallback serverCallback(String name, List<String> calls) {
        return new ServerDataCallback() {
            @Override
            protected void onSeverCallback(int funckey, byte[] data) {
                calls.add(name + " got " + Integer.toHexString(funckey) + Arrays.toString(data));
            }

            @Override
            protected void onProcResult(int funckey, int result) {
                calls.add(name + " " + Result.values()[result]);
            }
        };
    }

    @Test
    public void callbacksReachTheAppThroughProxies() throws RemoteException {
        List<String> calls = new ArrayList<>();
        IIpcpClientDataCallback client = IIpcpClientDataCallback.Stub.asInterface(remote(clientCallback("client", calls)));
        IIpcpServerDataCallback server = IIpcpServerDataCallback.Stub.asInterface(remote(serverCallback("server", calls)));

        client.onClientDataCallback(IpcpContact.IPCP_WLAN_MODE, new byte[]{1, 2});
        client.onProcessResult(IpcpContact.IPCP_WLAN_MODE, Result.OP_SUCCESS.ordinal());
        server.onServerDataCallback(IpcpContact.IPCP_XCALL_STATUS, new byte[]{3});
        server.onProcessResult(IpcpContact.IPCP_XCALL_STATUS, Result.OP_FAIL.ordinal());

        // Order matters here: each proxy call is synchronous, so entries are appended in call
        // order.
        assertEquals(List.of("client got b10011[1, 2]", "client OP_SUCCESS", "server got a90001[3]", "server OP_FAIL"),
                calls);
    }
}
