package com.raldeno.lib.ipcpapi;

import android.os.RemoteException;

import com.raldeno.ipcpservice.api.IIpcpClientDataCallback;

/**
 * 远程回调绑定类. 上层应用应继承此类实现业务
 */
public abstract class ClientDataCallback extends IIpcpClientDataCallback.Stub {
    /**
     * 客户端接受数据回调，并转发给客户端应用程序
     *
     * @param funckey 功能码
     * @param data    数据
     */
    @Override
    public void onClientDataCallback(int funckey, byte[] data) throws RemoteException {
        // Runs on a Binder thread, so subclasses must hand off to the UI thread themselves if
        // needed.
        onClientCallback(funckey,data);
    }

    /**
     * 客户端返回处理结果，并转发给客户端应用程序
     *
     * @param funckey 功能码
     * @param result  处理结果
     */
    @Override
    public void onProcessResult(int funckey, int result) throws RemoteException {
        onProcResult(funckey,result);
    }

    protected abstract void onClientCallback(int funckey, byte[] data);
    /**
     * Optional hook: the empty default ignores results unless a subclass overrides it.
     */
    protected void onProcResult(int funckey, int result) {};
}
