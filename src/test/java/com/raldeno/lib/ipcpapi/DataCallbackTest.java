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
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return target.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void callbacksReachTheAppThroughProxies() throws RemoteException {
        List<String> calls = new ArrayList<>();
        IIpcpClientDataCallback client = IIpcpClientDataCallback.Stub.asInterface(remote(new ClientDataCallback() {
            @Override
            protected void onClientCallback(int funckey, byte[] data) {
                calls.add("client data " + Integer.toHexString(funckey) + Arrays.toString(data));
            }

            @Override
            protected void onProcResult(int funckey, int result) {
                calls.add("client result " + Integer.toHexString(funckey) + " " + result);
            }
        }));
        IIpcpServerDataCallback server = IIpcpServerDataCallback.Stub.asInterface(remote(new ServerDataCallback() {
            @Override
            protected void onSeverCallback(int funckey, byte[] data) {
                calls.add("server data " + Integer.toHexString(funckey) + Arrays.toString(data));
            }

            @Override
            protected void onProcResult(int funckey, int result) {
                calls.add("server result " + Integer.toHexString(funckey) + " " + result);
            }
        }));

        client.onClientDataCallback(IpcpContact.IPCP_WLAN_MODE, new byte[]{1, 2});
        client.onProcessResult(IpcpContact.IPCP_WLAN_MODE, 1);
        server.onServerDataCallback(IpcpContact.IPCP_XCALL_STATUS, new byte[]{3});
        server.onProcessResult(IpcpContact.IPCP_XCALL_STATUS, 2);

        assertEquals(List.of("client data b10011[1, 2]", "client result b10011 1",
                "server data a90001[3]", "server result a90001 2"), calls);
    }
}
