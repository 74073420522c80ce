/*
 * Runs one scripted exchange between a server and a client over the IPCP service inside a
 * Robolectric test, and prints the outcome of each step. It installs the service, binds through
 * SessionManager, then drains the main looper so the connection callback can store the session;
 * only after that are the server and client created from it. The server starts a module, follows a
 * function key and echoes every request it receives back through notify. The client starts the
 * same module, subscribes to that key and sends a request. The last two calls print how failures
 * come back.
 */
package com.raldeno.lib.ipcpapi.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.raldeno.ipcpservice.center.IpcpCenter;
import com.raldeno.lib.ipcpapi.ClientDataCallback;
import com.raldeno.lib.ipcpapi.IpcpClient;
import com.raldeno.lib.ipcpapi.IpcpContact;
import com.raldeno.lib.ipcpapi.IpcpServer;
import com.raldeno.lib.ipcpapi.Result;
import com.raldeno.lib.ipcpapi.ServerDataCallback;
import com.raldeno.lib.ipcpapi.Session;
import com.raldeno.lib.ipcpapi.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A server app and a client app talking through the IPCP service: run with
 * {@code mvn -q test -Dtest=IpcpExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class IpcpExample {
    /**
     * A field rather than a local because the anonymous connection below assigns it; it stays null
     * until the main looper is drained.
     */
    private Session mSession;
    private IpcpServer mServer;

    @Test
    public void run() {
        IpcpCenter.install();
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mSession = SessionManager.createSession(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        print("connect", SessionManager.connect(context, conn));
        // The connection callback is delivered through the main looper, so idling it here sets
        // mSession; without this, createServer below would hit a null session.
        shadowOf(Looper.getMainLooper()).idle();

        mServer = mSession.createServer();
        print("server start", mServer.start(IpcpContact.IPCP_CONNECTIVITY));
        print("server follow", result(mServer.follow(IpcpContact.IPCP_WLAN_MODE)));
        // Registered before the client sends anything; it answers each request by notifying the
        // same key with the same bytes.
        mServer.registerCallback(new ServerDataCallback() {
            @Override
            protected void onSeverCallback(int funckey, byte[] data) {
                print("server got " + hex(funckey), hex(data));
                print("server notify", result(mServer.notify(funckey, data)));
            }
        });

        IpcpClient client = mSession.createClient();
        print("client start", client.start(IpcpContact.IPCP_CONNECTIVITY));
        print("client subscribe", result(client.subscribe(IpcpContact.IPCP_WLAN_MODE)));
        client.registerCallback(new ClientDataCallback() {
            @Override
            protected void onClientCallback(int funckey, byte[] data) {
                print("client got " + hex(funckey), hex(data));
            }
        });
        print("client request", result(client.request(IpcpContact.IPCP_WLAN_MODE, new byte[]{0x01, 0x02})));

        print("client request, module not started", result(client.request(IpcpContact.IPCP_XCALL_STATUS, new byte[]{0x01})));
        print("connect without a context", SessionManager.connect(null, conn));
    }

    private static Result result(int ordinal) {
        // Maps a returned int to the Result constant with that ordinal, so it depends on the
        // declaration order of Result; a value outside the range of values() throws
        // ArrayIndexOutOfBoundsException.
        return Result.values()[ordinal];
    }

    private static String hex(int funckey) {
        // Pads to at least six uppercase hex digits, so 0x1A prints as 0x00001A.
        return String.format("0x%06X", funckey);
    }

    private static String hex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            // Each byte becomes two uppercase digits, with negatives shown as unsigned: {0x01,
            // 0x02} gives 0102 and (byte) -1 gives FF. An empty array gives an empty string.
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    private static void print(String what, Object value) {
        System.out.println(what + ": " + value);
    }
}
