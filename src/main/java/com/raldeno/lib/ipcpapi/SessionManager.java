/*
 * Binds to the service by a fixed action and package, and turns the binder delivered to the
 * caller's ServiceConnection into a Session.
 */
package com.raldeno.lib.ipcpapi;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 连接管理类
 */
public class SessionManager {
    /**
     * IPCPService服务连接
     * @param context 上下文
     * @param conn ServiceConnection
     * @return 是否连接成功
     */
    public static boolean connect(Context context, ServiceConnection conn ) {
        if (context == null || conn == null) {
            try {
                // The exception is built and caught here only to print a stack trace; the caller
                // just gets false.
                throw new Exception("Context or ServiceConnection is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        Intent intent = new Intent();
        intent.setAction("com.raldeno.ipcpservice.center.action");
        intent.setPackage("com.raldeno.ipcpschdulecenter");
        // BIND_AUTO_CREATE starts the service if it is not running; true means only that the bind
        // was accepted, and the binder arrives later in onServiceConnected.
        return context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**创建Session
     * @param binder IBinder
     * @return Session
     */
    public static Session createSession(IBinder binder) {
        // Session's constructor is package-private, so code outside this package creates one here.
        return new Session(binder);
    }
}
