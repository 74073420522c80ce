package com.raldeno.lib.ipcpapi;

import android.os.RemoteException;

import com.raldeno.ipcpservice.api.IIpcpServer;

/**
 * 服务端封装类
 */
public class IpcpServer {
    private IIpcpServer mServer;

    public IpcpServer(IIpcpServer server) {
        mServer = server;
    }

    /**
     * 启动对应模块功能服务
     *
     * @param module 模块编号
     * @return true:启动成功 false:启动失败
     */
    public boolean start(int module) {
        // Stays false when the remote call throws, so false means either refused or unreachable.
        boolean ret=false;
        try {
            ret=mServer.start(module);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 单次通知（通过功能码返回主动数据）
     *
     * @param funcKey 功能码
     * @param data    返回数据
     * @return Result 通知结果
     */
    public int notify(int funcKey, byte[] data) {
        // If the remote call throws, OP_DEFAULT's ordinal (0) is returned, so callers cannot tell
        // a transport failure from an OP_DEFAULT reply.
        int ret = Result.OP_DEFAULT.ordinal();
        try {
            ret = mServer.notify(funcKey, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 通知
     *
     * @param funcKey 功能码
     * @param data    返回数据
     * @return Result 通知结果
     */
    public int notifyCicle(int funcKey, byte[] data) {
        // Same fallback as notify: returns OP_DEFAULT's ordinal when the remote call throws.
        int ret = Result.OP_DEFAULT.ordinal();
        try {
            ret = mServer.notifyCicle(funcKey, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 关注功能码服务
     *
     * @param funcKey 功能码
     * @return Result 关注结果
     */
    public int follow(int funcKey) {
        int ret = Result.OP_DEFAULT.ordinal();
        try {
            ret = mServer.follow(funcKey);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 取消关注功能码服务
     *
     * @param funcKey 功能码
     * @return Result 响应结果
     */
    public int unFollow(int funcKey) {
        int ret = Result.OP_DEFAULT.ordinal();
        try {
            ret = mServer.unFollow(funcKey);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 注册服务端回调
     *
     * @param callback 回调对象
     * @return true:注册成功 false:注册失败
     */
    public boolean registerCallback(ServerDataCallback callback) {
        try {
            // The same Binder object must be kept alive by the caller; the remote side holds only
            // a reference to it.
            mServer.registerCallback(callback);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 取消服务
     *
     * @param module 模块编号
     * @return true:停止服务成功 false:停止服务失败
     */
    public boolean stop(int module) {
        boolean ret=false;
        try {
            ret=mServer.stop(module);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
