package com.raldeno.lib.ipcpapi;

import android.os.RemoteException;

import com.raldeno.ipcpservice.api.IIpcpServerDataCallback;

/**
 * 远程回调绑定类. 上层应用应继承此类实现业务
 */
public abstract class ServerDataCallback extends IIpcpServerDataCallback.Stub {
    /**
     * 服务端接受数据回调，并转发给客户端应用程序
     *
     * @param funckey 功能码
     * @param data    数据
     */
    @Override
    public void onServerDataCallback(int funckey, byte[] data) throws RemoteException {
        onSeverCallback(funckey,data);
    }

    /**
     * 服务端返回处理结果，并转发给客户端应用程序
     *
     * @param funckey 功能码
     * @param result  处理结果
     */
    @Override
    public void onProcessResult(int funckey, int result) throws RemoteException {
        onProcResult(funckey,result);
    }

    protected abstract void onSeverCallback(int funckey, byte[] data);
    protected void onProcResult(int funckey, int result){};
}
