/*
 * Wraps the session binder returned by the bound service and creates client and server wrappers
 * through it.
 */
package com.raldeno.lib.ipcpapi;

import android.os.IBinder;
import android.os.RemoteException;

import com.raldeno.ipcpservice.api.IIpcpClient;
import com.raldeno.ipcpservice.api.IIpcpServer;
import com.raldeno.ipcpservice.api.IIpcpSession;

/**
 * 连接IPCPService成功后返回的Session对象，Client、Server均可通过该封装类创建
 */
public class Session {
    private IIpcpSession mISession;

    Session(IBinder binder) {
        // Converted once, so both factory methods share the same interface object.
        mISession = IIpcpSession.Stub.asInterface(binder);
    }

    /**
     * 创建Client，用于发起请求
     *
     * @return Client
     */
    public IpcpClient createClient() {
        IIpcpClient client =null;
        try {
            client=mISession.createClient();
        } catch (RemoteException e) {
            // On RemoteException the trace is printed and the returned IpcpClient holds null
            // instead of a remote client.
            e.printStackTrace();
        }
        return new IpcpClient(client);
    }

    /**
     * 创建Server，用于响应请求
     *
     * @return server
     */
    public IpcpServer createServer() {
        IIpcpServer server=null;
        try {
            server=mISession.createServer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // As with createClient, a failed remote call still yields a wrapper, here around a null
        // server.
        return new IpcpServer(server);
    }
}
