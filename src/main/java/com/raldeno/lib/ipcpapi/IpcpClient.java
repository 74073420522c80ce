package com.raldeno.lib.ipcpapi;

import android.os.RemoteException;

import com.raldeno.ipcpservice.api.IIpcpClient;

/**
 * 客户端封装类
 */
public class IpcpClient {
    private IIpcpClient mClient;

    public IpcpClient(IIpcpClient client) {
        mClient = client;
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
            ret=mClient.start(module);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;

    }


    /**
     * 带参数的请求
     *
     * @param funcKey 功能码
     * @param data    请求数据
     * @return Result 请求结果
     */
    public int request(int funcKey, byte[] data) {
        // If the remote call throws, OP_DEFAULT's ordinal (0) is returned, so callers cannot tell
        // a transport failure from an OP_DEFAULT reply.
        int ret = Result.OP_DEFAULT.ordinal();
        try {
            ret = mClient.request(funcKey, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 不带参数的请求
     *
     * @param funcKey 功能码
     * @return Result 请求结果
     */
    public int requestNoArgs(int funcKey) {
        int ret = Result.OP_DEFAULT.ordinal();
        try {
            ret = mClient.requestNoArgs(funcKey);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 不带返回值的请求
     *
     * @param funcKey 功能码
     * @param data    请求数据
     * @return Result 请求结果
     */
    public int requesstNoReturn(int funcKey, byte[] data) {
        int ret = Result.OP_DEFAULT.ordinal();
        try {
            ret = mClient.requesstNoReturn(funcKey, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }


    /**
     * 订阅指定的功能码
     *
     * @param funcKey 功能码
     * @return Result 返回结果
     */
    public int subscribe(int funcKey) {
        int ret = Result.OP_DEFAULT.ordinal();
        try {
            ret = mClient.subscribe(funcKey);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 订阅指定的多个功能码
     *
     * @param funckeys 功能码
     * @return Result 返回结果
     */
    public int subscribeSome(int[] funckeys) {
        int ret = Result.OP_DEFAULT.ordinal();
        try {
            ret = mClient.subscribeSome(funckeys);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 取消订阅指定的功能码
     *
     * @param funcKey 功能码
     * @return Result 返回结果
     */
    public int unSubscribe(int funcKey) {
        int ret = Result.OP_DEFAULT.ordinal();
        try {
            ret = mClient.unSubscribe(funcKey);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 注册客户端回调
     *
     * @param cb 回调对象
     * @return true:注册成功 false:注册失败
     */
    public boolean registerCallback(ClientDataCallback cb) {
        try {
            // The same Binder object must be kept alive by the caller; the remote side holds only
            // a reference to it.
            mClient.registerCallback(cb);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 断开链接
     *
     * @param module 模块编号
     * @return true:断开成功 false:断开失败
     */
    public boolean stop(int module) {
        boolean ret=false;
        try {
            ret=mClient.stop(module);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
